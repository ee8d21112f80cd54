package com.fastui.web;

/**
 * Stand-in for the maker's web page library (not served): the screen that hosts a WebPageView
 * gives it the URL to load and is told the titles of the pages it shows.
 */
public interface WebPage {

    String getUrl();

    void onPageTitle(String title);
}
