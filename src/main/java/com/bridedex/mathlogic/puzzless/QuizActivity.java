/*
 * Runs one numeric puzzle screen. It shows a question image for the chosen level, builds a number
 * from on-screen keypad taps, and checks that number when the answer field's right-hand icon is
 * tapped. onCreate fills two parallel lists, one of images and one of answers, with 85 entries
 * indexed 0 to 84, and turns the 1-based "SelectedLevel" extra into levelIndex; loadLevel then
 * reads both lists at that index. A correct answer opens a dialog whose Next button either shows
 * the interstitial ad or calls advanceLevel directly, and the shared pendingAdvance flag tells the
 * ad's close handler which of the two to do. advanceLevel saves progress and, at fixed level
 * numbers, shows a rank dialog that can share a screenshot.
 */
package com.bridedex.mathlogic.puzzless;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.levels.LevelsAdapter;
import app.levels.LoadAdAction;

import app.dialog.DialogOkClickListener;
import app.dialog.DialogYesClickListener;
import app.dialog.SuccessDialog;
import app.dialog.WarningDialog;
import app.dialog.callback.Callback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class QuizActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Starting value for correctAnswer, levelIndex and pendingAdvance before onCreate or the ad
     * flow sets them.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Parallel to questionImages: the same index gives the image and the answer of one level.
     * loadLevel reads both at levelIndex, so the two lists must keep the same length and order.
     */
    public ArrayList<Integer> answers;
    public Button zeroButton;
    public Button oneButton;
    public Button twoButton;
    public Button threeButton;
    public Button fourButton;
    public Button fiveButton;
    public Button sixButton;
    public Button sevenButton;
    public Button eightButton;
    public Button nineButton;
    public Button clearButton;
    public TextView answerView;
    public ImageView questionImage;
    public ArrayList<Integer> questionImages ;
    /**
     * Only ever set from loadLevel's return value, and compared against the typed number in
     * onTouch.
     */
    public int correctAnswer = INITIAL_VALUE;
    /**
     * Zero-based; the level number shown to the user and stored in preferences is levelIndex + 1.
     */
    public int levelIndex=INITIAL_VALUE;
    public TextView levelView;
    public View rankDialogView;
    /**
     * Written by takeScreenshot and read by shareIt, so the share button must call them in that
     * order.
     */
    public File screenshotFile;
    public SharedPreferences levelPrefs;


    //sounds variable
    public MediaPlayer tapSound, victorySound, wrongSound;
    public Button skipButton;

    //admob ads
    public InterstitialAd interstitialAd;
    public RewardedAdLoadCallback rewardedAdListener;
    public RewardedAd rewardedAd;
    /**
     * 1 means the next interstitial close should advance to the next level; 0 means it opens the
     * main screen instead.
     */
    public int pendingAdvance=INITIAL_VALUE;
    public AdView adView;


    /**
     * When interstitialAd.isLoaded() is true, navigation is left to the listener set in
     * initInterstitialAd. pendingAdvance is 0 here unless Next set it, so that listener opens the
     * main screen.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.notifyBackPressed();
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }else {
            startActivity(new Intent(QuizActivity.this, MainScreenActivity.class));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the three players created in onCreate; once released they cannot be started
        // again.
        tapSound.release();
        victorySound.release();
        wrongSound.release();
    }

    /**
     * Each digit button appends its digit as text, so the number builds up left to right: tapping
     * 3, then 2, then 4 gives "324", which matches the answer of the first level. Clear empties
     * the field, and Skip opens the ad dialog.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.button0:
                tapSound.start();
                answerView.append("0");
                break;
            case R.id.button1:
                tapSound.start();
                answerView.append("1");
                break;
            case R.id.button2:
                tapSound.start();
                answerView.append("2");
                break;
            case R.id.button3:
                tapSound.start();
                answerView.append("3");
                break;
            case R.id.button4:
                tapSound.start();
                answerView.append("4");
                break;
            case R.id.button5:
                tapSound.start();
                answerView.append("5");
                break;
            case R.id.button6:
                tapSound.start();
                answerView.append("6");
                break;
            case R.id.button7:
                tapSound.start();
                answerView.append("7");
                break;
            case R.id.button8:
                tapSound.start();
                answerView.append("8");
                break;
            case R.id.button9:
                tapSound.start();
                answerView.append("9");
                break;
            case R.id.buttonClear:
                tapSound.start();
                // An empty field is what onTouch treats as "no answer given".
                answerView.setText("");
                break;

            case R.id.buttonSkip:
                tapSound.start();
                // The Skip dialog is styled here, and what its OK button does is left to
                // LoadAdAction through DialogOkClickListener.
                final WarningDialog dialog = new WarningDialog(QuizActivity.this);
                if (dialog.titleView != null) {
                    dialog.titleView.setText("Watch Ads for Skip");
                }
                dialog.clearMessage(null);
                dialog.tintCircle(R.color.Yellow);
                dialog.setIcon(R.drawable.ad_drawable, R.color.white);
                dialog.dialog.setCancelable(true);
                if (dialog.okButton != null) {
                    dialog.okButton.setText("View Ad");
                    dialog.okButton.setVisibility(View.VISIBLE);
                }
                if (dialog.okButton != null) {
                    // SRC_IN keeps the background's shape (its alpha) but replaces its colours
                    // with the Imagebg colour.
                    dialog.okButton.getBackground().setColorFilter(ContextCompat.getColor(dialog.context, R.color.Imagebg), PorterDuff.Mode.SRC_IN);
                }
                if (dialog.okButton != null) {
                    dialog.okButton.setTextColor(ContextCompat.getColor(dialog.context, R.color.white));
                }
                final LoadAdAction adAction = new LoadAdAction(QuizActivity.this);
                dialog.okButton.setOnClickListener(new DialogOkClickListener(dialog, adAction));
                dialog.show();

                break;


        }
    }

    /**
     * The order matters. The ad setup runs first so isLoaded can be checked later, then the views
     * are bound, then levelIndex and both lists are set, and loadLevel runs last because it needs
     * questionImage, levelView and the filled lists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // FLAG_FULLSCREEN hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initInterstitialAd();
        initRewardedAd();

        // The banner in the layout gets a plain request with no test device added.
        adView=findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder=new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());


        // create an extra ad view for the level ad unit
        AdView levelAdView=new AdView(this);
        levelAdView.setAdSize(AdSize.BANNER);
        levelAdView.setAdUnitId("YOUR_LEVEL_AD_UNIT_ID");


        // One player per sound; onClick and onTouch restart these same instances on each tap or
        // result.
        tapSound = MediaPlayer.create(this, R.raw.btntap);
        victorySound = MediaPlayer.create(this, R.raw.victory);
        wrongSound = MediaPlayer.create(this, R.raw.wrongsounds);
        oneButton = findViewById(R.id.button1);
        twoButton = findViewById(R.id.button2);
        threeButton = findViewById(R.id.button3);
        fourButton = findViewById(R.id.button4);
        fiveButton = findViewById(R.id.button5);
        sixButton = findViewById(R.id.button6);
        sevenButton = findViewById(R.id.button7);
        eightButton = findViewById(R.id.button8);
        nineButton = findViewById(R.id.button9);
        zeroButton = findViewById(R.id.button0);
        clearButton = findViewById(R.id.buttonClear);
        skipButton = findViewById(R.id.buttonSkip);
        answerView = findViewById(R.id.et_value);

        Intent intent = getIntent();
        // The extra is 1-based and defaults to 1, giving index 0. For example, an extra of 5 gives
        // levelIndex 4, which is image five with answer 11. A value outside 1..85 makes
        // loadLevel's list lookups throw IndexOutOfBoundsException.
        levelIndex = intent.getIntExtra("SelectedLevel", 1) - 1;

        // All twelve buttons share this activity as their listener, and onClick tells them apart
        // by view id.
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);


        // Taps on the field go to onTouch, which is where an answer is submitted.
        answerView.setOnTouchListener(this);
         levelView=findViewById(R.id.LevelTV);
        questionImage = findViewById(R.id.IV_Question);
        questionImages= new ArrayList<Integer>();

        answers= new ArrayList<Integer>();

        // add(index, value) with index equal to the current size appends the value. Entries must
        // therefore be added in this order, since an index larger than the size throws
        // IndexOutOfBoundsException.
        questionImages.add(0, R.drawable.one);
        answers.add(0, 324);

        questionImages.add(1, R.drawable.two);
        answers.add(1, 3);

        questionImages.add(2, R.drawable.three);
        answers.add(2, 17);

        questionImages.add(3, R.drawable.four);
        answers.add(3, 10);

        questionImages.add(4, R.drawable.five);
        answers.add(4, 11);

        questionImages.add(5, R.drawable.six);
        answers.add(5, 14);

        questionImages.add(6, R.drawable.seven);
        answers.add(6, 4388);

        questionImages.add(7, R.drawable.eight);
        answers.add(7, 789);

        questionImages.add(8, R.drawable.nine);
        answers.add(8, 86213579);

        questionImages.add(9, R.drawable.ten);
        answers.add(9, 21);

        questionImages.add(10, R.drawable.eleven);
        answers.add(10, 24);

        questionImages.add(11, R.drawable.twelve);
        answers.add(11, 975);

        questionImages.add(12, R.drawable.thirteen);
        answers.add(12, 20);

        questionImages.add(13, R.drawable.fourteen);
        answers.add(13, 63);

        questionImages.add(14, R.drawable.fifteen);
        answers.add(14, 552);

        questionImages.add(15, R.drawable.sixteen);
        answers.add(15, 10);

        questionImages.add(16, R.drawable.seventeen);
        answers.add(16, 9);

        questionImages.add(17, R.drawable.eighteen);
        answers.add(17, 42);

        questionImages.add(18, R.drawable.nineteen);
        answers.add(18, 44);

        questionImages.add(19, R.drawable.twenty);
        answers.add(19, 5);

        questionImages.add(20, R.drawable.tw1);
        answers.add(20, 481623);

        questionImages.add(21, R.drawable.tw2);
        answers.add(21, 15);

        questionImages.add(22, R.drawable.tw3);
        answers.add(22, 16);

        questionImages.add(23, R.drawable.tw4);
        answers.add(23, 9);

        questionImages.add(24, R.drawable.tw5);
        answers.add(24, 6);

        questionImages.add(25, R.drawable.tw6);
        answers.add(25, 8113);

        questionImages.add(26, R.drawable.tw7);
        answers.add(26, 3);

        questionImages.add(27, R.drawable.tw8);
        answers.add(27, 6250);

        questionImages.add(28, R.drawable.tw9);
        answers.add(28, 41636);

        questionImages.add(29, R.drawable.tw10);
        answers.add(29, 47);

        questionImages.add(30, R.drawable.tw11);
        answers.add(30, 8);

        questionImages.add(31, R.drawable.tw12);
        answers.add(31, 10);

        questionImages.add(32, R.drawable.tw13);
        answers.add(32, 7);

        questionImages.add(33, R.drawable.tw14);
        answers.add(33, 91);

        questionImages.add(34, R.drawable.tw15);
        answers.add(34, 27);

        questionImages.add(35, R.drawable.tw16);
        answers.add(35, 29);

        questionImages.add(36, R.drawable.tw17);
        answers.add(36, 62);

        questionImages.add(37, R.drawable.tw18);
        answers.add(37, 63);

        questionImages.add(38, R.drawable.tw19);
        answers.add(38, 2918);

        questionImages.add(39, R.drawable.tw20);
        answers.add(39, 7509);

        questionImages.add(40, R.drawable.tw21);
        answers.add(40, 10);

        questionImages.add(41, R.drawable.tw22);
        answers.add(41, 36);

        questionImages.add(42, R.drawable.tw23);
        // Nine digits, still below Integer.MAX_VALUE (2147483647), so it fits the int list and
        // correctAnswer.
        answers.add(42, 222110326);

        questionImages.add(43, R.drawable.tw24);
        answers.add(43, 2);

        // The numbering carries straight on from the previous group: whatever the drawable names,
        // only the index ties an image to its answer.
        questionImages.add(44, R.drawable.on1);
        answers.add(44, 130);

        questionImages.add(45, R.drawable.on2);
        answers.add(45,6);

        questionImages.add(46, R.drawable.on3);
        answers.add(46,7);

        questionImages.add(47, R.drawable.on4);
        answers.add(47,70);

        questionImages.add(48, R.drawable.on5);
        answers.add(48,216);

        questionImages.add(49, R.drawable.on6);
        answers.add(49,2);

        questionImages.add(50, R.drawable.on7);
        answers.add(50,13);


        questionImages.add(51, R.drawable.on8);
        answers.add(51,301);

        questionImages.add(52, R.drawable.on9);
        answers.add(52,31);


        questionImages.add(53, R.drawable.on10);
        answers.add(53,4);

        questionImages.add(54, R.drawable.on11);
        answers.add(54,6);

        questionImages.add(55, R.drawable.on12);
        answers.add(55,35);

        questionImages.add(56, R.drawable.on13);
        answers.add(56,3);

        questionImages.add(57, R.drawable.on14);
        answers.add(57,29);


        questionImages.add(58, R.drawable.on15);
        answers.add(58,4254);

        questionImages.add(59, R.drawable.on16);
        answers.add(59,6);

        questionImages.add(60, R.drawable.on17);
        answers.add(60,2);

        questionImages.add(61, R.drawable.on18);
        answers.add(61,34);

        questionImages.add(62, R.drawable.on19);
        answers.add(62,100);


        questionImages.add(63, R.drawable.on20);
        answers.add(63,18);

        questionImages.add(64, R.drawable.on21);
        answers.add(64,12);

        questionImages.add(65, R.drawable.on22);
        answers.add(65,4);

        questionImages.add(66, R.drawable.on23);
        answers.add(66,137);

        questionImages.add(67, R.drawable.on24);
        answers.add(67,148);


        questionImages.add(68, R.drawable.on25);
        answers.add(68,41);

        questionImages.add(69, R.drawable.on26);
        answers.add(69,5);

        questionImages.add(70, R.drawable.thir1);
        answers.add(70,28917);

        questionImages.add(71, R.drawable.thir2);
        answers.add(71,13);

        questionImages.add(72, R.drawable.thir3);
        answers.add(72,21);


        questionImages.add(73, R.drawable.thir4);
        answers.add(73,453);

        questionImages.add(74, R.drawable.thir5);
        answers.add(74,148);

        questionImages.add(75, R.drawable.thir6);
        answers.add(75,4275);

        questionImages.add(76, R.drawable.thir7);
        answers.add(76,1);

        questionImages.add(77, R.drawable.thir8);
        answers.add(77,16);


        questionImages.add(78, R.drawable.thir9);
        answers.add(78,21);

        questionImages.add(79, R.drawable.thir10);
        answers.add(79,3826);

        questionImages.add(80, R.drawable.thir11);
        answers.add(80,22);

        questionImages.add(81, R.drawable.thir12);
        answers.add(81,71);

        questionImages.add(82, R.drawable.thir13);
        answers.add(82,55);

        questionImages.add(83, R.drawable.thir14);
        answers.add(83,3617);

        questionImages.add(84, R.drawable.thir15);
        // Index 84 is the final entry, and advanceLevel treats it as the last level.
        answers.add(84,40);


        // The returned answer becomes the value that onTouch checks for the first level shown.
        correctAnswer = loadLevel();
    }

    /**
     * Reacts only to ACTION_UP. getCompoundDrawables() returns the left, top, right and bottom
     * drawables, so index 2 is the right one. Returning true marks the tap as consumed, and false
     * lets the field handle the touch normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // a tap on the right drawable submits the answer
            Drawable rightDrawable = answerView.getCompoundDrawables()[2];
            // A tap counts as a submit when its raw x is at or beyond the field's right edge minus
            // the drawable's width. For example, with getRight() = 900 and a drawable 60 wide, x ≥
            // 840 submits.
            if (event.getRawX() >= (answerView.getRight() - rightDrawable.getBounds().width())) {
                String answerText = String.valueOf(answerView.getText());

                if(!answerText.equals("")){
                    // The int answer is widened to double for the comparison, so leading zeros
                    // don't matter: "0324" parses to 324.0 and matches 324.
                    if (Double.parseDouble(answerText) == correctAnswer){
                        victorySound.start();

                        final SuccessDialog successDialog = new SuccessDialog(QuizActivity.this);
                        if (successDialog.titleView != null) {
                            successDialog.titleView.setText("Correct");
                        }
                        if (successDialog.messageView != null) {
                            successDialog.messageView.setText(answerText);
                        }
                        successDialog.tintCircle(R.color.Imagebg);
                        successDialog.setIcon(R.drawable.ic_check_black_24dp,R.color.white);
                        // Not cancelable, so the dialog can only be left through Next, which
                        // always runs the level change.
                        successDialog.dialog.setCancelable(false);
                        if (successDialog.yesButton != null) {
                            successDialog.yesButton.setText("Next");
                            successDialog.yesButton.setVisibility(View.VISIBLE);
                        }
                        successDialog.tintYesButton(R.color.Imagebg);
                        successDialog.setYesTextColor(R.color.white);
                        // The callback passed here is what changes the level once Next is pressed.
                        successDialog.yesButton.setOnClickListener(new DialogYesClickListener(successDialog, new Callback() {
                                            @Override
                                            public void onAction() {
                                                // Must be set before the branch, since the
                                                // interstitial listener may run advanceLevel later
                                                // instead of this call. Without an ad it is cleared
                                                // again, so a later back press opens the main screen.
                                                pendingAdvance = 1;

                                                if(interstitialAd.isLoaded()){
                                                    interstitialAd.show();
                                                }else {
                                                    advanceLevel();
                                                    pendingAdvance = 0;
                                                }
                                            }
                                        }));
                        successDialog.show();

                    }else {
                        c.f.a.f.a(
                                getApplicationContext(),
                                "Wrong Answer",
                                Toast.LENGTH_SHORT,
                                3);
                        // Plays alongside the message, and the field is cleared just below, the
                        // same as after a correct answer.
                        wrongSound.start();
                    }
                    // Cleared after both outcomes so the next attempt starts empty; the
                    // empty-field branch leaves the field as it is.
                    answerView.setText("");
                }
                else
                    {
                    // Nothing is compared or cleared when the field is empty; the user only gets a
                    // prompt.
                    Toast.makeText(QuizActivity.this,"Answer Please",Toast.LENGTH_SHORT).show();
                }

                // Only taps on the icon area are consumed; other taps fall through to the return
                // false below.
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the image and the "Level N" label, then returns the answer instead of storing it, so
     * each caller assigns correctAnswer itself. For example, levelIndex 9 shows the image ten,
     * shows "Level 10" and returns 21.
     */
    public int loadLevel() {

        questionImage.setImageResource(questionImages.get(levelIndex));
        int answer = answers.get(levelIndex);
        levelView.setText("Level " + (levelIndex+1));
        return answer;
    }


// interstitial ad
    public final void initInterstitialAd(){
        interstitialAd = new InterstitialAd(QuizActivity.this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        AdRequest.Builder adRequestBuilder=new AdRequest.Builder();
        interstitialAd.loadAd(adRequestBuilder.build());

        AdRequest.Builder testAdRequestBuilder=new AdRequest.Builder();
        // The test device id comes from a string resource and is added to the second request only.
        String deviceId = getResources().getString(R.string.google_test_id_nik);
        testAdRequestBuilder.addTestDevice(deviceId);
        interstitialAd.loadAd(testAdRequestBuilder.build());

        // The same listener serves both the Next button and the back button; onAdClosed() tells them apart
        // only by pendingAdvance.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                // pendingAdvance is 1 only when Next set it, so it is reset after use to let a
                // later back press still reach the main screen.
                if (pendingAdvance == 1){
                    advanceLevel();
                    pendingAdvance = 0;
                }else {
                    startActivity(new Intent(QuizActivity.this, MainScreenActivity.class));
                }

            }
            @Override
            public void onAdOpened(){}
            @Override
            public void onAdLeftApplication(){}
            @Override
            public void onAdFailedToLoad(int i){}
            @Override
            public void onAdClicked(){}
            @Override
            public void onAdLoaded(){}
        });
    }

    /**
     * Index 84 is the last level. There the index is not raised and the main screen opens.
     * Otherwise the next level is loaded, and progress is saved only when the new 1-based level is
     * at or beyond LevelsAdapter.lockedFromLevel.
     */
    public void  advanceLevel(){
        if (levelIndex       == 84){
            c.f.a.f.a(getApplicationContext(),"All Level Complete",Toast.LENGTH_SHORT,1);
            startActivity(new Intent(QuizActivity.this,MainScreenActivity.class));
        }else {
            levelIndex ++;
            correctAnswer = loadLevel();
            if (LevelsAdapter.lockedFromLevel <= levelIndex + 1 ) {
                // The stored value is the 1-based number of the level now shown. For example,
                // solving level 7 (index 6) moves to index 7 and stores 8.
                levelPrefs = getSharedPreferences("COMPLETEDLEVEL",MODE_PRIVATE);
                SharedPreferences.Editor editor = levelPrefs.edit();
                int cLevel = levelIndex + 1;
                editor.putInt("SNOW_DENSITY", cLevel);
                editor.commit();

                float rating = 0;
                String rank ="";
                // Ten milestone levels map to ratings 0.5 to 5.0 in steps of 0.5. Level 85 is
                // reached by solving level 84, since the check on index 84 only applies to the
                // level being left.
                if(cLevel==8) {
                    rating=0.5F;
                    rank = "''Above Avergae''";
                }
                else if(cLevel==16) {
                    rating=1.0F;
                    rank = "''Brainy''";
                }
                else if(cLevel==24) {
                    rating=1.5F;
                    rank = "''Clever''";
                }
                else if(cLevel==32) {
                    rating=2.0F;
                    rank = "''Brilliant''";
                }
                else if(cLevel==40) {
                    rating=2.5F;
                    rank = "''Smart Guy''";
                }
                else if(cLevel==49) {
                    rating=3.0F;
                    rank = "''Genius''";
                }
                else if(cLevel==58) {
                    rating=3.5F;
                    rank = "''Master''";
                }
                else if(cLevel==67) {
                    rating=4.0F;
                    rank = "''Superior''";
                }
                else if(cLevel==76) {
                    rating=4.5F;
                    rank = "''Extraordinary''";
                }
                else if(cLevel==85) {
                    rating=5.0F;
                    rank = "''Professional''";
                }else {return;}

                showRankDialog(rank, rating);
                // only the first two ranks reload the interstitial ad
                if (cLevel == 8 || cLevel == 16) {
                    initInterstitialAd();
                }

            }

        }

    }

    /**
     * Builds the rank dialog from a custom layout, with a transparent window background so only
     * the layout's own shapes show. The rank and rating are saved as soon as the dialog appears,
     * whether the user shares or cancels, and each milestone overwrites the previous one.
     */
    public void showRankDialog(final String msg, final float rating) {
        rankDialogView = LayoutInflater.from(this).inflate(R.layout.custom_prom_rating, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(rankDialogView);
        final AlertDialog rankDialog = builder.create();
        // getWindow() is used after create() and before show(), to style this dialog's window.
        rankDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView rankText = rankDialogView.findViewById(R.id.SecondRankingtTV);
        rankText.setText(msg);
        Button shareBtn = rankDialogView.findViewById(R.id.ShareBtn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screenshot must be written before shareIt, because shareIt builds its Uri
                // from screenshotFile.
                takeScreenshot();
                shareIt(msg, rating);
            }
        });
        Button cancelBtn = rankDialogView.findViewById(R.id.CancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rankDialog.dismiss();
            }
        });

        rankDialog.show();


        // save the rank to shared preference
        SharedPreferences savedRankState = getSharedPreferences("Ranking",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = savedRankState.edit();
        editor.putString("rankname", msg);
        editor.putFloat("rankvalue", rating);
        editor.commit();
    }

    /**
     * Captures the dialog's root view through the drawing cache and writes it as a PNG. The
     * quality value of 100 has no effect for PNG, which is lossless. On a failed write the errors
     * are only logged, and screenshotFile keeps its new path either way.
     */
    private void takeScreenshot() {
        View rootView = rankDialogView.getRootView();
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = rootView.getDrawingCache();
        screenshotFile = getOutputMediaFile();
        try {
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            // compress writes the whole bitmap to the stream before flush and close.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    /**
     * The name is fixed, so each share overwrites the file from the previous one.
     */
    private File getOutputMediaFile() {
        // screenshot file in the external storage root
        return new File(Environment.getExternalStorageDirectory() + File.separator + "screenshot.png");
    }

    private void shareIt(String rank,float value) {
        // Uri.fromFile gives a file: scheme Uri that points at the screenshot path.
        Uri uri = Uri.fromFile(screenshotFile);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The body holds the app name, the rank text and a store address built from
        // getPackageName().
        String shareBody = "Hey! there Check out my new Rank in " + getString(R.string.app_name) + "\n"+ "Now i am "+rank
                + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareSub = getString(R.string.app_name);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // createChooser asks the user for a target app each time instead of using a default.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    //rewarded ad
    public final void initRewardedAd(){
        rewardedAd = new RewardedAd(this, "YOUR_REWARDED_AD_UNIT_ID");
        rewardedAdListener = new RewardedAdLoadCallback(){
        };


        // load the rewarded ad with a test device's request
        rewardedAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build(), rewardedAdListener);

    }

}
