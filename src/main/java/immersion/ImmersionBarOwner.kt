/*
 * An empty marker interface; implementing it adds no methods.
 */
package immersion

interface ImmersionBarOwner
