/*
 * Mutable record of one promoted app, its install state and its view.
 */
package com.caltaro.antimosquitoprank.promo;

public final class PromoEntry
{
  boolean installed;
  int viewId;
  int appId;
  
  public PromoEntry(int appId)
  {
    this.appId = appId;
  }
}
