/*
 * Declares an empty Engine class with no members or behaviour.
 */
package com.snatik.matches.engine

class Engine
