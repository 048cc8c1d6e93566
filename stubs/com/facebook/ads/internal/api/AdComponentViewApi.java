// Stand-in for Audience Network's AdComponentViewApi: the api behind an ad view.
package com.facebook.ads.internal.api;

public interface AdComponentViewApi {
}
