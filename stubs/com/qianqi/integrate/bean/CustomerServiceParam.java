// Stand-in for the QianQi integration SDK (no registry serves it): a customer service request.
package com.qianqi.integrate.bean;

public class CustomerServiceParam {
    private RoleParams roleParams;

    public static CustomerServiceParam parse(String json) {
        CustomerServiceParam p = new CustomerServiceParam();
        p.roleParams = RoleParams.parse(json);
        return p;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }
}
