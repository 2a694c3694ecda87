// Stand-in for the game SDK's (not rebuilt here) signed-in user.
package com.ss.union.game.sdk.core.base.account.model;

public class User {
    private final String mId;
    private final String mName;

    public User(String id, String name) {
        mId = id;
        mName = name;
    }

    @Override
    public String toString() {
        return "User{id=" + mId + ", name=" + mName + "}";
    }
}
