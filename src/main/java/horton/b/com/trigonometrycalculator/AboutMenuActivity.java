/*
 * Shows the about screen: on creation it inflates activity_about_menu as the whole content view.
 */
package horton.b.com.trigonometrycalculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_menu);
    }
}
