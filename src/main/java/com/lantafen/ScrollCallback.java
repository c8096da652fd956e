/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.lantafen;

interface ScrollCallback {
}
