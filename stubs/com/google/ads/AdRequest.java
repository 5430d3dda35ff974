// Stand-in for the ad service's request: carries nothing, as the stand-in AdView sends nothing.
package com.google.ads;

/**
 * Empty in this stub; the library's AdRequest carries options such as keywords and test devices.
 */
public class AdRequest {
}
