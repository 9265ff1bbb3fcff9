package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens (also named host.HostActivity by some of them): an AppCompatActivity.
 */
public class HostActivity extends AppCompatActivity {
}
