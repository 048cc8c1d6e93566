// Stand-in for the key type of a library factory (a Glide request that asks for its disk cache).
package factory;

/**
 * Names what a factory is asked for.
 */
public interface RequestKey {
}
