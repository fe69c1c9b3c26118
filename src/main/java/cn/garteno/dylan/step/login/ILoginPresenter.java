/*
 * Contract the login screen calls to start a login with a user name, a password and an extra
 * string.
 */
package cn.garteno.dylan.step.login;

public interface ILoginPresenter {
    void login(String userName, String userPassword, String extra);
}
