/*
 * Persists login choices and reports success as a boolean.
 */
package app.login;

abstract class LoginSaver {
    protected abstract boolean saveLogin();
}
