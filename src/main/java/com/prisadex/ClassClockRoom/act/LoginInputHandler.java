/*
 * Handler that, on any message, reads LoginActivity's username and password fields and calls
 * login. Every space is stripped from the username first, which removes the separators
 * PhoneTextWatcher inserts.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.Handler;
import android.os.Message;

class LoginInputHandler
        extends Handler
{
    
    private final LoginActivity activity;
    
    LoginInputHandler(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        String username = activity.usernameInput.getText()
                .toString().replaceAll(" ", "");
        String password = activity.passwordInput.getText().toString();
        
        activity.login(username, password);
        
        super.handleMessage(msg);
    }
}
