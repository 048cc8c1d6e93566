// Stand-in for a library's factory interface; Glide's request manager hands each request its disk cache through one.
package factory;

/**
 * Makes the product for a request.
 */
public interface ObjectFactory {
    FactoryProduct create(RequestKey key);
}
