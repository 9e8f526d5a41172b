/*
 * Purpose of a verification code; only REG adds a type field.
 */
package app.login;

enum CodeType {
    REG, 
    LOGIN
}
