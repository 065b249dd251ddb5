/*
 * Shows a grid of other apps, with a back button that closes the screen. onCreate reads a stored
 * JSON string from preferences and, when it is long enough, turns it into list items with
 * parseApps. If that yields nothing, the built-in list from AppLinks is used instead. The adapter
 * is told whether the shown list came from the stored data.
 */
package lockscreen.zipper;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AppGridAdapter;
import data.AppLinks;
import app.wallpaper.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class moreZippersActivity extends AppCompatActivity {


    /**
     * Expects an object whose "apps" array holds objects that each have the string keys name,
     * icon, link and ticket, giving one ListItem per entry in array order. Any parse error, such
     * as a missing key in one entry, is logged and gives null rather than a partial list.
     */
    List<ListItem> parseApps(String response) {
        JSONArray themesJsonArray = null;
        try {
            JSONObject jObj = new JSONObject(response);
            themesJsonArray = jObj.getJSONArray("apps");

            List<ListItem> list = new ArrayList<>();



            for (int i = 0; i < themesJsonArray.length(); i++) {
                String name = themesJsonArray.getJSONObject(i).getString("name");
                String icon = themesJsonArray.getJSONObject(i).getString("icon");
                String link = themesJsonArray.getJSONObject(i).getString("link");
                String ticket = themesJsonArray.getJSONObject(i).getString("ticket");
                list.add(new ListItem( name, icon, link, ticket));
            }
            return list;
        } catch (Exception e) {
            Log.e("tag6", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_zippers);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // true when the list comes from the stored preference data
        boolean fromPrefs = false;
        String moreApps = PreferenceHelper.getString("moreApps",this);
        List<ListItem> list;

        // Strings of five characters or fewer are treated as no stored data, so an empty
        // preference goes straight to the local list without parsing.
        if (moreApps.length() > 5) {
            Log.e("tag3", "more themes from prefloader");
            list = parseApps(moreApps);

            // A failed parse (null) and an empty "apps" array both fall back, leaving fromPrefs
            // false.
            if (list == null || list.size() == 0) {
                Log.e("tag3", "more themes parsed " + (list == null ? 0 : list.size()));
                list = AppLinks.getLocalApps();


            } else {
                fromPrefs = true;
            }

        } else {
            Log.e("tag3", "more themes from local");

            list = AppLinks.getLocalApps();

        }

        RecyclerView recyclerView = findViewById(R.id.after_splash_list1);
        AppGridAdapter adapter = new AppGridAdapter(list,fromPrefs);
        // Lays the items out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(adapter);

        TextView heading = findViewById(R.id.heading);
        heading.setText("More Zipper Apps");
    }
}
