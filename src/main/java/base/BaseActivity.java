package base;

import androidx.appcompat.app.AppCompatActivity;

/** A plain activity that sets its own content. */
public class BaseActivity extends AppCompatActivity {
}
