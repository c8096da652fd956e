// Stand-in for the obfuscated fastjson JSON facade (com.a.a.a_2): parses through com.alibaba.fastjson.JSON.
package com.a.a;

public class a_2 {

    /** JSON.parseObject */
    public static e b(String text) {
        return e.b(text);
    }

    /** JSON.parseArray */
    public static b_2 c(String text) {
        return e.c(text);
    }
}
