// Stand-in for a library's factory interface (renamed factory.ObjectFactory).
package factory;

/**
 * Makes the product for a request.
 */
public interface ObjectFactory {
    FactoryProduct create(RequestKey key);
}
