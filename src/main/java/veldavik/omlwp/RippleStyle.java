/*
 * Integer codes that render() checks to pick lighting; no style uses 2.
 */
package veldavik.omlwp;

/**
 * Rendering style identifiers.
 */
public final class RippleStyle {

    static int styleDark = 0;
    static int styleDay = 1;
    static int styleMetal = 3;
    static int styleUnlit = 4;

}
