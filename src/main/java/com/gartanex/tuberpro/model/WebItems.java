/*
 * Holds one list entry: display name, target link, logo URL, a flag choosing an external browser
 * over the in-app web view, and optional details text. All fields are set only in the constructor.
 */
package com.gartanex.tuberpro.model;

public class WebItems {
    private String name,link,logo,details;
    private boolean browser;

    public WebItems(String name, String link, String logo,boolean browser,String details) {
        this.name = name;
        this.link = link;
        this.logo = logo;
        this.browser = browser;
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isBrowser() {
        return browser;
    }

    public String getDetails() {
        return details;
    }
}
