// Plain stand-in for AndEngine (GLES1): how a modifier would spread its change over time; nothing is animated.
package org.anddev.andengine.util.modifier.ease;

/**
 * No methods here, unlike AndEngine's getPercentage.
 */
public interface IEaseFunction {
}
