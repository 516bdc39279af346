/*
 * Shows one speaker's profile: the name, place and photo come from the launching intent's extras,
 * and the description is fetched from the server by id. onCreate fills the views from the extras,
 * hides the specialty, residence and description views, starts the photo load and then calls
 * getdescripcion. The response callback either reveals the description or closes the screen.
 * Missing extras, a failed request, a status other than 1 or an unreadable reply each end with a
 * toast and finish().
 */
package mx.pellevio.lion.com.grupodestinos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import mx.pellevio.lion.com.grupodestinos.Utilidades.TextViewEx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Informacion_completa_ponenteOk extends AppCompatActivity {
    ProgressBar charge;
    ImageView foto;
    /**
     * Copies of the intent extras; id is also the only value sent to the server.
     */
    String nombre,fotopart,lugar;
    int id;
    TextView nombrep,paisp,especialidadp,residenciap,descripcionp;
    private TextViewEx changed;
    private VolleyRP volley;
    private RequestQueue mRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacion_completa_ponente_ok);
        charge = (ProgressBar)findViewById(R.id.progressP_doctor2);
        foto = (ImageView)findViewById(R.id.imgP_doctor2);
        nombrep = (TextView)findViewById(R.id.nombreP_doctor2);
        paisp = (TextView)findViewById(R.id.paisP_doctor2);
        especialidadp = (TextView)findViewById(R.id.especialidadP_doctor2);
        residenciap = (TextView)findViewById(R.id.residenciaP_doctor2);
        descripcionp = (TextView)findViewById(R.id.descripcionP_doctor2);
        changed =(TextViewEx) findViewById(R.id.changed);

        changed.setText(getResources().getString(R.string.prueba_texto),true);

        // Nothing in this class shows specialty or residence again, and the description stays
        // hidden until a status-1 reply fills it.
        especialidadp.setVisibility(View.GONE);
        residenciap.setVisibility(View.GONE);
        descripcionp.setVisibility(View.GONE);
        // Without extras there is no id to query, so the screen closes at once and no request is
        // made.
        Bundle datos = this.getIntent().getExtras();
        if(datos!=null)
        {
            // Bundle.getInt yields 0 and getString yields null for a key that is absent, so a
            // partial set of extras still reaches the request.
            id = datos.getInt("id");
            nombre = datos.getString("nombre");
            fotopart = datos.getString("foto");
            lugar = datos.getString("lugar");

            nombrep.setText(nombre);
            paisp.setText(lugar);



             // The photo extra is a path appended to the fixed base URL; Picasso loads it
             // asynchronously into the ImageView.
             Picasso.with(this).load("https://congress.example/Mobile"+fotopart).into(foto);

            getdescripcion(id);


        }
        else
        {
            Toast.makeText(this,"Ha ocurrido un error, por favor intente de nuevo.",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Sends a POST whose JSON body holds the id as a string, e.g. id 7 becomes {"id":"7"}; the
     * result arrives later on the listeners below, which alone hide the progress bar.
     */
    public void getdescripcion(int id)
    {
        charge.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(this);
        mRequest = volley.getRequestQueue();
        HashMap<String,String> hashMapToken = new HashMap<>();
        hashMapToken.put("id",String.valueOf(id));

        String URL ="https://congress.example:443/Mobile/phps/obtener_descripcion_ponente.php";

        Log.e("datos",new JSONObject(hashMapToken).toString());
        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST,URL, new JSONObject(hashMapToken),
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject datos) {
                        Log.e("datos",datos.toString());
                        try {
                            // getInt throws JSONException when "status" is missing, which routes
                            // to the catch block and closes the screen.
                            int estado = datos.getInt("status");
                            if(estado==1) {

                                // Only the first speaker in "ponentes" is read; an empty array
                                // makes getJSONObject(0) throw and land in the catch block.
                                JSONArray array = datos.getJSONArray("ponentes");
                                JSONObject obj = array.getJSONObject(0);
                                descripcionp.setText(obj.getString("des"));

                                descripcionp.setVisibility(View.VISIBLE);
                                charge.setVisibility(View.GONE);
                            }else{

                                // Any status other than 1 is treated as a failure and closes the
                                // activity.
                                charge.setVisibility(View.GONE);
                                finish();
                                Toast.makeText(Informacion_completa_ponenteOk.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                            }

                        }catch (JSONException e){
                            Log.e("string","Error: "+e);
                            charge.setVisibility(View.GONE);
                            finish();
                            Toast.makeText(Informacion_completa_ponenteOk.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors take the same exit as a bad status: toast, hide the
                // spinner, finish.
                Toast.makeText(Informacion_completa_ponenteOk.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                charge.setVisibility(View.GONE);
                finish();
                Log.e("string00","Error Volley: "+ error);
            }
        }
        );
        VolleyRP.addToQueue(solicitud, mRequest, this, volley);


    }



}
