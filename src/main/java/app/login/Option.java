/*
 * Empty abstract base type extended by NamedValue and TripleValue.
 */
package app.login;

abstract class Option {}
