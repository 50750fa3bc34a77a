/*
 * Class with no members; it holds nothing and does nothing.
 */
package com.obvoro;

class EmptyHolder {
}
