// Stand-in for the Google Ads SDK's AdRequest: carries nothing.
package com.google.ads;

public class AdRequest {
}
