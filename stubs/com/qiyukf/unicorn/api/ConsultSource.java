/*
 * Stand-in for the Qiyu customer-service SDK's ConsultSource (not served): where the user asks for
 * customer service from (the page's uri and title, and a free-form custom value).
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
