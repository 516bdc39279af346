/*
 * Speaker detail screen. It fills the name, place and photo straight from the intent extras, then
 * POSTs the speaker id to the description endpoint and shows the returned text in the TextViewEx.
 * The description view stays hidden and the progress bar stays visible until the reply arrives.
 * Missing extras, a status other than 1, a JSON parse failure or a network error each close the
 * activity, with a toast in every case.
 */
package mx.pellevio.lion.com.grupodestinos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

import org.json.JSONException;
import org.json.JSONObject;

public class Informacion_completa_ponente extends AppCompatActivity {
    ImageView foto;
    ProgressBar charge;
    TextViewEx descripcionp;
    TextView nombrep, paisp;
    int id;
    String fotopart, lugar;
    String nombre;

    private RequestQueue mRequest;
    private VolleyRP volley;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_informacion_ponente_completa);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarP_doctor);
        charge = (ProgressBar) findViewById(R.id.progressP_doctor);
        foto = (ImageView) findViewById(R.id.imgP_doctor);
        nombrep = (TextView) findViewById(R.id.nombreP_doctor);
        paisp = (TextView) findViewById(R.id.paisP_doctor);
        descripcionp = (TextViewEx) findViewById(R.id.changedJ);
        // Kept hidden until getdescripcion has text to show, so an empty box never appears under
        // the progress bar.
        descripcionp.setVisibility(View.GONE);

        Bundle datos = this.getIntent().getExtras();
        if(datos!=null){
            // Bundle.getInt returns 0 when "id" is absent, so a caller that omits it still
            // triggers a request with id 0.
            id = datos.getInt("id");
            nombre = datos.getString("nombre");
            fotopart = datos.getString("foto");
            lugar=datos.getString("lugar");

            nombrep.setText(nombre);
            paisp.setText(lugar);

            // The image URL is the host, then "/Mobile", then the "foto" extra, so "/img/p1.jpg"
            // yields host + "/Mobile/img/p1.jpg"; a missing extra is concatenated as the text
            // "null".
            Picasso.with(Informacion_completa_ponente.this).load(Constantes.GET_RAIS_IMAGEN + "/Mobile" + fotopart).into(foto);

            toolbar.setTitle("DESCRIPCIÓN");
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The navigation icon simply closes the screen and returns to whatever opened
                    // it.
                    finish();
                }
            });

            // The description is requested only on this branch, after the views and toolbar are
            // set up.
            getdescripcion(id);

        }else{
            //mensaje en caso de que los datos no se hayan pasado correctamente
            Toast.makeText(Informacion_completa_ponente.this, "Ha ocurrido un error, por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
            // finish() only schedules the close, so the toast above is still shown.
            finish();
        }

    }

    /**
     * Shows the progress bar, sends {"id": "<id>"} to the description endpoint, and reveals the
     * description on success or closes the activity on any failure path.
     */
    public void getdescripcion(int id){
        charge.setVisibility(View.VISIBLE);
        volley= volley.getInstance(this);
        mRequest=volley.getRequestQueue();

        HashMap<String,String> hashMapToken=new HashMap<>();
        // The id is sent as a JSON string, for example 42 becomes "42", not as a number.
        hashMapToken.put("id",String.valueOf(id));
        Log.e("datos",new JSONObject(hashMapToken).toString());
        JsonObjectRequest SolicitudPotaH=new JsonObjectRequest(Request.Method.POST, Constantes.GET_DESCRIPCION_PONENTE, new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("datos",response.toString());
                try {
                    int estado=response.getInt("status");
                    switch (estado){
                        case 1:
                            // Only the first element of "ponentes" is used; an empty array throws
                            // JSONException and takes the catch path.
                            JSONObject datos=response.getJSONArray("ponentes").getJSONObject(0);
                            descripcionp.setText(datos.getString("des"), true);
                            descripcionp.setVisibility(View.VISIBLE);
                            charge.setVisibility(View.GONE);

                            break;
                        default:
                            charge.setVisibility(View.GONE);
                            // The toast after finish() still appears, since the activity is not
                            // destroyed until this callback returns.
                            finish();
                            Toast.makeText(Informacion_completa_ponente.this, "Por el momento no hay información del ponente, intenta más tarde", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("string","Error: "+e);
                    charge.setVisibility(View.GONE);
                    finish();
                    Toast.makeText(Informacion_completa_ponente.this, "Por el momento no hay información del ponente, intenta más tarde", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including HTTP error codes, gets this connection message and
                // closes the screen.
                Toast.makeText(Informacion_completa_ponente.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                charge.setVisibility(View.GONE);
                finish();
                Log.e("string00","Error Volley: "+error);
            }
        });
        // Called through the class name, unlike in Acceso_Usuario; the request goes onto the queue
        // fetched at the top of this method.
        VolleyRP.addToQueue(SolicitudPotaH,mRequest,Informacion_completa_ponente.this,volley);

    }


}
