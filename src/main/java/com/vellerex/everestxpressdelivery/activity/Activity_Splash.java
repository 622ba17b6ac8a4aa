/*
 * Shows the animated logo for three seconds, then routes the user by the stored login flag. A
 * background thread sleeps 3000 ms and, in its finally block, reads login_execute from the shared
 * preferences; only the exact string "true" opens the main navigation screen, and anything else,
 * including a missing key, opens login verification. Both intents clear the task, so Back cannot
 * return to this screen.
 */
package com.vellerex.everestxpressdelivery.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.vellerex.everestxpressdelivery.NavigationActivity;
import com.vellerex.sarworldlogistics.R;

public class Activity_Splash extends AppCompatActivity {

    ImageView IvLogo;
    private SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__splash);
        IvLogo = findViewById(R.id.iv_logo);

        Animation animation = AnimationUtils.loadAnimation(Activity_Splash.this,R.anim.anim);


        IvLogo.startAnimation(animation);

       Thread thread = new Thread(){
           public void run(){

               try {

                   // An interrupt only cuts the wait short; the finally block still chooses and
                   // starts the next screen.
                   sleep(3000);

               }
               catch (InterruptedException e) {

                   e.printStackTrace();
               }


               finally {
                   sharedpreferences=getSharedPreferences ("st_cargo_delivery", MODE_PRIVATE);

                   // The login verification screen writes "true" here after a successful server
                   // check.
                   if(sharedpreferences.getString("login_execute","false").equals("true")) {

                       Intent  Mainactivity = new Intent(Activity_Splash.this, NavigationActivity.class);
                       Mainactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                       startActivity(Mainactivity);
                       finish();

                   }
                   else {
                       Intent loginpage=new Intent(Activity_Splash.this, LoginVerificationActivity.class);

                       loginpage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                       startActivity(loginpage);
                       finish();
                   }

               }
           }
       };
       thread.start();
    }
}
