package com.solnelin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.List;

public class  AppListAdapter extends ArrayAdapter<ApplistData>  {
	 private int resource;
	   private LayoutInflater inflater;
	   Context context;
	 List<ApplistData> apps;
	   public AppListAdapter(Context ctx, int resourceId, List<ApplistData> objects) {
	      super(ctx, resourceId, objects);
	      resource = resourceId;
	      inflater = LayoutInflater.from(ctx);
	      Log.e("length", " hiii");
	      context=ctx;
	      
	    // apps is the caller's list itself, so rows show whatever the caller has added to it.
	    apps=objects;
	    
	    Log.e("final size", String.valueOf(apps.size()));
	   }

	   @Override
	   public View getView (final int position, View convertView, ViewGroup parent) {
		  

	      /* create a new view of my layout and inflate it in the row */
	      convertView = inflater.inflate(resource, null);
	      
	       final ApplistData app = apps.get(position);

	      /* Populate the image field, loaded with Ion */
	      ImageView i=(ImageView)convertView.findViewById(R.id.grid_image);
	      // The loader drawable shows until Ion finishes loading the image URL.
	      Ion.with(i)
     .placeholder(R.drawable.loader)
     .load(app.getimage());
	      /* Populate the app's name field  */
	      TextView t=(TextView)convertView.findViewById(R.id.textView1);
	      
	      t.setText(app.getname());
	      
	      i.setOnClickListener(new View.OnClickListener() {
	          public void onClick(View v) {

	              // The store link must parse as a URI. If no installed app handles it,
	              // startActivity throws ActivityNotFoundException.
	              Intent i = new Intent(Intent.ACTION_VIEW);
	              i.setData(Uri.parse(app.getstore()));
	              context.startActivity(i);


	          }
	      });
	      
	   
	      return convertView;
	   }

	   @Override
	   public int getCount()
	   {
	       return super.getCount();
	   }

	   @Override
	   public int getPosition(ApplistData obj)
	   {
	       return super.getPosition(obj);
	   }

}
