/*
 * Calls the three Api methods against a live server, printing the initial request and addons
 * bodies as JSON and the inform HTTP status code.
 */
package com.belvarel.maps;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Runs each Api job against -Dapi.url; see README.md.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Api api = ApiTest.connect(System.getProperty("api.url"));
        System.out.println(new Gson().toJson(api.getInitialRequest().execute().body()));
        System.out.println(new Gson().toJson(api.getAddons(Integer.getInteger("page"), System.getProperty("query")).execute().body()));
        // An unset params property still yields one empty-string element, because "".split(",")
        // returns [""].
        ArrayList<String> params = new ArrayList<>(Arrays.asList(System.getProperty("params", "").split(",")));
        System.out.println(api.postInform(System.getProperty("message"), params).execute().code());
    }
}
