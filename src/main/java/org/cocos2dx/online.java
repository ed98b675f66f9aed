/*
 * Lazily created singleton that answers showZDJ with a random draw gated by AppActivity.switchOn.
 */
package org.cocos2dx;

import org.cocos2dx.javascript.AppActivity;

public class online {
    public static online instance;
    public enum typeOfZDJ{
        Oppo_ChaPing,
        Oppo_Banner,
        QY_ChaPing,
        autoVideoAD,
        QY_Banner
    }

    //这个概率在这里
    public int rate = 15;

    public static online getInstance(){
        if(instance == null){
            instance = new online();
        }
        return instance;
    }

    public boolean showZDJ(){
        if(AppActivity.switchOn == false){
            return false;
        }
        // random()*100 lies in [0, 100), so with rate 15 this is true on about 15% of calls.
        return Math.random()*100< rate;
    }
}
