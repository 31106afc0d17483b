/*
 * Declares an empty utility class with no fields or methods.
 */
package com.renlara.xiaomi.push.utils;

public class XiaoMiUtils {
}
