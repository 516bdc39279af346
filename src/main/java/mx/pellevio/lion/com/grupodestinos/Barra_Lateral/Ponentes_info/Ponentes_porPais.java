/*
 * Shows a list of speakers for one id received from the launching screen, fetching them with a
 * POST through VolleyRP and filling a RecyclerView as the response is parsed. onCreate first
 * builds the empty list and Ponentes_Pais_Adapter, then reads the "titulo" and "id" extras and
 * calls getLista. Without extras it closes right away. getLista's response listener turns each
 * JSON speaker into a Ponentes_Pais_Constructor through CreateMensaje, which appends to the shared
 * list and refreshes the adapter. A non-1 status, a parse error or a network error hides the
 * progress bar, shows a message and finishes the activity.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Ponentes_info;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Ponentes_Pais_Adapter;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Ponentes_Pais_Constructor;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ponentes_porPais extends AppCompatActivity {

    private Ponentes_Pais_Adapter adapter;
    private RequestQueue mRequest;
    private RecyclerView rv;
    private VolleyRP volley;
    /**
     * Shared by the adapter and CreateMensaje; the adapter shows new items only because both hold
     * this same list instance.
     */
    private List<Ponentes_Pais_Constructor> mensajeDeTextos;
    private LinearLayoutManager layoutManager;
    ProgressBar charge;
    int id;
    String captatitulo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ponentes_por_pais);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        charge= (ProgressBar) findViewById(R.id.progressBarponentespais);

        // Must exist before the adapter is built, because the adapter is given this list and later
        // additions depend on it being the same object.
        mensajeDeTextos = new ArrayList<>();

        rv = (RecyclerView) findViewById(R.id.recicler_ponentes_pais);
        layoutManager =new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        adapter = new Ponentes_Pais_Adapter(mensajeDeTextos, this);
        rv.setAdapter(adapter);

        Bundle datos = getIntent().getExtras();
        if (datos!= null){
            captatitulo = datos.getString("titulo");
            // getInt returns 0 when the bundle has no "id" key, so a bundle without it still
            // reaches getLista with 0.
            id = datos.getInt("id");


            toolbar.setTitle(captatitulo);
            setSupportActionBar(toolbar);
            // Tapping the toolbar's navigation icon finishes this activity.
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    finish();
                }
            });

            getLista(id);
        }
        else {
            // Reached when the activity was started with no extras at all; no request is made.
            Toast.makeText(this, "Ha ocurrido un error, por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Wraps one parsed speaker and appends it. Calling notifyDataSetChanged after each add redraws
     * the whole list once per speaker, e.g. 20 speakers cause 20 refreshes. It is called from the
     * Volley response listener, which Volley runs on the main thread, so changing the adapter here
     * is allowed.
     */
    public void CreateMensaje(int idpartic, String nom, String apellido, String img, String lugar){
        Ponentes_Pais_Constructor mensajeDeTextoAuxiliar = new Ponentes_Pais_Constructor();


        mensajeDeTextoAuxiliar.setIdp(idpartic);
        mensajeDeTextoAuxiliar.setNombre(nom);
        mensajeDeTextoAuxiliar.setApellido(apellido);
        mensajeDeTextoAuxiliar.setFoto(img);
        mensajeDeTextoAuxiliar.setLugar(lugar);
        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        adapter.notifyDataSetChanged();

    }


    public void getLista(int id){
        // Shown before the request and hidden again on every result path below.
        charge.setVisibility(View.VISIBLE);
        volley=VolleyRP.getInstance(this);
        mRequest = volley.getRequestQueue();

        HashMap<String, String> hashMapToken= new HashMap<>();

        // The id is sent as a string, so id 7 makes the body {"id":"7"}.
        hashMapToken.put("id", String.valueOf(id));
        Log.e("datos",new JSONObject(hashMapToken).toString());

        JsonObjectRequest solicitud =new JsonObjectRequest(Request.Method.POST, "https://api.example:443/Mobile/phps/obtener_ponentes_pais.php", new JSONObject(hashMapToken),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject datos) {
                        Log.e("datos",datos.toString());
                        try {
                            int status = datos.getInt("status");
                            // Only status 1 counts as success; any other value closes the screen
                            // with a no-information message.
                            if(status == 1){
                                JSONArray array = datos.getJSONArray("ponentes");

                                // Each entry must have id, nombre, apellido, imagen and lugar. If
                                // a key is missing, a JSONException is thrown partway through, so
                                // speakers already added stay in the list while the catch block
                                // still finishes the activity.
                                for (int i=0; i<array.length(); i=i+1){
                                    JSONObject obj = array.getJSONObject(i);
                                    int idp = obj.getInt("id");
                                    String nom =obj.getString("nombre");
                                    String app =obj.getString("apellido");
                                    String imga =obj.getString("imagen");
                                    String lugr =obj.getString("lugar");

                                    CreateMensaje(idp, nom, app, imga, lugr);
                                }
                                charge.setVisibility(View.GONE);
                            }
                            else{
                                charge.setVisibility(View.GONE);
                                finish();
                                Toast.makeText(Ponentes_porPais.this, "Por el momento no hay información de ponentes, "+
                                                "intenta más tarde",Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Log.e("string","Error: "+e);
                            charge.setVisibility(View.GONE);
                            finish();
                            Toast.makeText(Ponentes_porPais.this, "Por el momento no hay información de ponentes, "+
                                    "intenta más tarde",Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Volley routes both network failures and HTTP error responses here, and both get
                // the same connection message.
                Toast.makeText(Ponentes_porPais.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                charge.setVisibility(View.GONE);
                finish();
                Log.e("string00","Error Volley: "+error);
            }
        });
        // Handed to VolleyRP.addToQueue with the queue from the same VolleyRP instance; building
        // the request above does not send it.
        VolleyRP.addToQueue(solicitud,mRequest,this,volley);
    }
}
