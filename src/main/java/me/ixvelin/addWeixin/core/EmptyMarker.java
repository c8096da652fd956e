/*
 * Declares an empty package-private class with no members.
 */
package me.ixvelin.addWeixin.core;

class EmptyMarker {
}
