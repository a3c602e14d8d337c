/*
 * Login or logout outcome kept as two flags that both start false.
 */
package com.welronia.general.common.event;

public class LoginEvent {

    private boolean isLoginSuccess = false;

    private boolean isLogoutSucess = false;

    public boolean isLoginSuccess() {
        return this.isLoginSuccess;
    }

    public boolean isLogoutSucess() {
        return this.isLogoutSucess;
    }

    /**
     * Each setter writes both flags as opposites, so after any setter call exactly one of them is
     * true; for example setLoginSuccess(false) makes isLogoutSucess true.
     */
    public void setLoginSuccess(boolean loginSuccess) {
        this.isLoginSuccess = loginSuccess;
        this.isLogoutSucess = !loginSuccess;
    }

    public void setLogoutSucess(boolean logoutSucess) {
        this.isLogoutSucess = logoutSucess;
        this.isLoginSuccess = !logoutSucess;
    }
}
