/*
 * Declares the getters and setters for the four RecentSearch fields, which the proxy's static copy
 * and insert methods call through casts.
 */
package io.realm;

public interface RecentSearchRealmProxyInterface {
  public void setTimestamp(long value);
  public String getUniqueId();
  public void setUniqueId(String value);
  public String getQuery();
  public void setQuery(String value);
  public String getSearchContext();
  public void setSearchContext(String value);
  public long getTimestamp();
}
