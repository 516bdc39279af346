/*
 * Lists the talks of one day. The launching Intent supplies the day's title and id; the title goes
 * on the toolbar and the id is posted to the server by getLista. A status-1 reply adds one row per
 * element of "ponencDias" through CreateMensaje, each with talk id and name, speaker id, name and
 * surname, and start and end times. Any other status, a malformed reply or a network error hides
 * the progress bar, finishes the activity and shows a toast. The adapter reads the same
 * mensajeDeTextos instance, so adding to it and notifying is how rows appear.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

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

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Adapter.Adapter_Programa_deDia;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_deDia;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Programa_Academico_porDia extends AppCompatActivity {

    //Progress
    ProgressBar charge;

    //Declarar las especificaciones de RecyclerView
    private List<Constructor_Programa_deDia> mensajeDeTextos;
    private RecyclerView rv;
    private LinearLayoutManager layoutManager;
    private Adapter_Programa_deDia adapter;

    //Volley
    private VolleyRP volley;
    private RequestQueue mRequest;

    //Datos requeridos
    String captatitulo;
    /**
     * This is the day id from the Intent. getLista receives it as a parameter, while CreateMensaje
     * reads this field to stamp each row.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programa__academico_por_dia);
        //Declarar elemento toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Barra de carga
        charge = (ProgressBar)findViewById(R.id.progressBar_ProgramaxDia);
        //Reiniciamos ArrayList
        mensajeDeTextos = new ArrayList<>();
        //recycler
        rv = (RecyclerView)findViewById(R.id.RecyclerProgramaDia);
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);

        //ENVIARMOS INFORMACION AL ADAPTER
        adapter = new Adapter_Programa_deDia(mensajeDeTextos, this);
        // The adapter must be attached before getLista runs, because the reply calls
        // CreateMensaje, which notifies it.
        rv.setAdapter(adapter);

        //Recibimos datos para hacer la llamada hacia Wensserice
        Bundle datos = this.getIntent().getExtras();
        // Without extras nothing is requested. getInt yields 0 when "id" is absent, so an Intent
        // with only a title still posts id 0.
        if(datos != null){

            captatitulo=datos.getString("titulo");
            id = datos.getInt("id");


            toolbar.setTitle(captatitulo);
            setSupportActionBar(toolbar) ;
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            getLista(id);
        }else{
            Toast.makeText(Programa_Academico_porDia.this, "Ha ocurrido un error, por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Builds one row, appends it and notifies the adapter after each addition. The day id comes
     * from the field set in onCreate, not from a parameter, so every row carries the day that was
     * requested.
     */
    public void CreateMensaje(int idAgenda,String nombrePonencia, int idPonente,String nombre,String apellido,String HrsInicio,String Hrsfin){
        Constructor_Programa_deDia mensajeDeTextoAuxiliar = new Constructor_Programa_deDia();
        //Recibimos parametros

        mensajeDeTextoAuxiliar.setiDiaP1(id);
        mensajeDeTextoAuxiliar.setIdPonenciaDia(idAgenda);
        mensajeDeTextoAuxiliar.setNombrePonencia(nombrePonencia);
        mensajeDeTextoAuxiliar.setIdPonenteDia(idPonente);
        mensajeDeTextoAuxiliar.setNombrePonente(nombre);
        mensajeDeTextoAuxiliar.setApellidoPonente(apellido);
        mensajeDeTextoAuxiliar.setHoraInicio(HrsInicio);
        mensajeDeTextoAuxiliar.setHoraFin(Hrsfin);
        //Agregamos un nuevo mensaje al ArrayList
        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        adapter.notifyDataSetChanged();

    }

    //Pide las ponencias del día y las muestra en la lista
    public void getLista(int id){

        // Posts {"id": day id as string} through the VolleyRP singleton queue, keeping the
        // progress bar visible until a reply or an error arrives.
        charge.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(this);
        mRequest = volley.getRequestQueue();

        //declaramos un array para enviar datos a traves del request POST
        HashMap<String, String> hashMapToken = new HashMap<>();
        hashMapToken.put("id", String.valueOf(id));
        //SHow the data in LogCat.
        Log.e("datos ",new JSONObject(hashMapToken).toString());

        //Hacemos la peticion POST y llenamos un json del tipo array
        final JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, "https://api-host.example:443/Mobile/phps/obtener_ponenc_dias.php", new JSONObject(hashMapToken),new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                Log.e("datos durante POST",datos.toString());
                try {
                    // A missing status, array or field throws JSONException and is handled like a
                    // non-1 status, except that the error is also logged.
                    int estado = datos.getInt("status");
                    if (estado==1) {
                        JSONArray array = datos.getJSONArray("ponencDias");
                        //Recorremos todos los arrays obtenidos desde json
                        for (int i = 0; i<array.length(); i++){
                            // If element k fails, the elements before it have already been added
                            // as rows, but the catch still finishes the activity.
                            JSONObject obj = array.getJSONObject(i);

                            //declaramos estos valores interos porque deben guardarse en constructor como int
                            int idponencia=obj.getInt("idAgenda");
                            String nomPonencia=obj.getString("nombrePonencia");
                            // The speaker id is read from the key "ponente", not "idPonente".
                            int idPonente=obj.getInt("ponente");
                            String nom=obj.getString("nombre");
                            String app=obj.getString("apellido");
                            String hinicio=obj.getString("inicio");
                            String hfin=obj.getString("fin");

                            CreateMensaje(idponencia,nomPonencia,idPonente,nom,app,hinicio,hfin);
                        }
                        charge.setVisibility(View.GONE);
                    }else {
                        charge.setVisibility(View.GONE);
                        Programa_Academico_porDia.this.finish();
                        Toast.makeText(Programa_Academico_porDia.this, "Por el momento no hay información de días, intenta más tarde", Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e ){
                    Log.e("string","Error: "+e);
                    charge.setVisibility(View.GONE);
                    Programa_Academico_porDia.this.finish();
                    Toast.makeText(Programa_Academico_porDia.this, "Por el momento no hay información de días, intenta más tarde", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as no connection, a timeout or an HTTP error status,
                // lands here and closes the screen.
                Toast.makeText(Programa_Academico_porDia.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                charge.setVisibility(View.GONE);
                Programa_Academico_porDia.this.finish();
                Log.e("string00","Error Volley: "+error);
            }
        });
        VolleyRP.addToQueue(solicitud,mRequest,this,volley);
    }


}
