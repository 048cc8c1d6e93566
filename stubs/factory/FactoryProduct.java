// Stand-in for the product type of a library factory (renamed factory.FactoryProduct).
package factory;

/**
 * What a factory makes.
 */
public interface FactoryProduct {
}
