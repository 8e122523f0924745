// Stand-in for the plural keyword enum of a string-resource library that Maven Central does not
// serve (json/payload/QuantityString keys its texts by it): the CLDR quantity categories.
package uf;

public enum ResourceKey {
    ZERO, ONE, TWO, FEW, MANY, OTHER
}
