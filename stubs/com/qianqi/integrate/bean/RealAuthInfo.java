// Stand-in for the QianQi integration SDK (no registry serves it): real-name data of a login (none on this channel).
package com.qianqi.integrate.bean;

public class RealAuthInfo {
}
