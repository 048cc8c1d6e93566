// Stand-in for the product type of a library factory (Glide's DiskCache).
package factory;

/**
 * What a factory makes.
 */
public interface FactoryProduct {
}
