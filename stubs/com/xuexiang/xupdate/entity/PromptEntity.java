// Stand-in for XUpdate's prompt settings (no registry serves it): the callers read nothing from it.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
