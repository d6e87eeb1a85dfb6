// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which no registry here serves: a
// permission that LINE Login asks for.
package com.linecorp.linesdk;

public class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

}
