/*
 * Stand-in for the TMTP data-query web-service client library: the product and version
 * information that a management server reports about itself.
 */
package DataQuery;

public interface IProductInfo {
	String getProductName();
}
