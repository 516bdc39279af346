/*
 * Third screen of the flight flow. It is opened with a departure id, a short date and an airline
 * name in its extras, posts all three to the server, and lists the flight details returned.
 * onCreate builds the recycler, reads the extras, sets the airline as toolbar title and calls
 * getLista. Each entry of "detVuelos" supplies seven text fields that CreateMensaje copies into a
 * Constructor_vuelos_Detalle row in the adapter's list. Missing extras, a status other than 1, a
 * parse error or a network error each close the activity with a Toast.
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

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_clases.Adapter_vuelos_Detalle;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_clases.Constructor_vuelos_Detalle;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vuelos_Detalle4 extends AppCompatActivity {

    private LinearLayoutManager layoutManager;
    private RecyclerView rv;
    private List<Constructor_vuelos_Detalle> mensajeDeTextos;
    private Adapter_vuelos_Detalle adapter;
    private RequestQueue mRequest;
    private VolleyRP volley;
    ProgressBar charge;
    int idSedep1;
    /**
     * These fields hold the values read from the extras. CreateMensaje does not use them, because
     * every detail arrives in the response.
     */
    String idAerolinea, idFechaCortap2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vuelos__detalle4);

        // The toolbar is looked up here but only installed as the action bar, with a back
        // listener, when extras are present. Without extras the screen finishes at once.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarDetalle_vuelo);

        charge = (ProgressBar) findViewById(R.id.progress_Detalles_Vuelos);

        // The list and adapter must exist before getLista, since the response handler appends to
        // this list and notifies this adapter.
        mensajeDeTextos=new ArrayList<>();
        rv=(RecyclerView) findViewById(R.id.RecyclerVuelos_Detalle);
        layoutManager=new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        adapter=new Adapter_vuelos_Detalle(mensajeDeTextos,this);
        rv.setAdapter(adapter); //se asigna el adaptador al recicler




        //Obtiene informacion enviada desde la opcion seleccionada
        Bundle datos=this.getIntent().getExtras();
        if(datos!=null)
        {
            // The extras are read under the keys "idSedeP1", "fechaCortaP2" and "aerolineaP3". A
            // missing key gives 0 from getInt or null from getString, and those values are still
            // sent to the server.
            idSedep1 = datos.getInt("idSedeP1");
            idFechaCortap2 = datos.getString("fechaCortaP2");
            idAerolinea = datos.getString("aerolineaP3");


            //Para comprobar la informacion
            System.out.println("--------Detalles ID DE VUELOS-----------");
            System.out.println("id pantalla 1: "+idSedep1 );
            System.out.println("Fecha corta, pantalla 2 :"+idFechaCortap2 );
            System.out.println("Aerolinea: "+idAerolinea);


            // The airline name serves as both the title and a request parameter. If the extra is
            // missing, the title is null.
            toolbar.setTitle(idAerolinea);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // The parameters of getLista shadow the fields with the same names, but they carry the
            // same values.
            getLista(idFechaCortap2,idSedep1,idAerolinea);
        }
        else
        {
            Toast.makeText(this,"Ha ocurrido un error, por favor intente de nuevo.",Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Copies seven strings into one detail row in a fixed order. The departure and arrival times
     * (sale, llega) are stored exactly as the server sent them, without parsing, so the adapter
     * shows whatever format they came in.
     */
    public void CreateMensaje(String idDetalleVuelo, String numVuelo, String destino, String pickup, String sale, String llega, String observaciones){

        Constructor_vuelos_Detalle mensajeDeTextoAuxiliar=new Constructor_vuelos_Detalle();

        mensajeDeTextoAuxiliar.setIdDetalle_vuelo(idDetalleVuelo);
        mensajeDeTextoAuxiliar.setNumVuelo(numVuelo);
        mensajeDeTextoAuxiliar.setDestino_vuelo(destino);
        mensajeDeTextoAuxiliar.setPickUp(pickup);
        mensajeDeTextoAuxiliar.setHrsSalida(sale);
        mensajeDeTextoAuxiliar.setHrsLllegada(llega);
        mensajeDeTextoAuxiliar.setObservaciones_Vuelos(observaciones);


        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        // The adapter is notified once per row, so a response with 8 flights causes 8 refreshes.
        adapter.notifyDataSetChanged(); //Solicita a nuestro recicler que se actualize el conjunto de datos, lo notificamos que se vuelve a cargar la lista

    }


    public void getLista(   String idFechaCortap2, int idSedep1, String aerolinea){

        charge.setVisibility(View.VISIBLE);

        // The singleton is obtained with the application context, while addToQueue below receives
        // the activity.
        volley=VolleyRP.getInstance(getApplicationContext()); //Se instancia VolleyRP
        mRequest=volley.getRequestQueue();  //Se obtiene la cola de solicitudes

        HashMap<String,String> hashMapToken=new HashMap<>(); //HashMap de valores Key/Value
        // String.valueOf turns a null date or airline into the text "null", so missing extras
        // reach the server as that word.
        hashMapToken.put("dia", String.valueOf(idFechaCortap2));
        hashMapToken.put("idSalida", String.valueOf(idSedep1));
        hashMapToken.put("aerolinea", String.valueOf(aerolinea));

        Log.e("datos antes de post",new JSONObject(hashMapToken).toString());

        JsonObjectRequest solicitud=new JsonObjectRequest(
                Request.Method.POST,
                "https://events-host.example:443/Mobile/phps/obtener_detalles_vuelos.php",
                new JSONObject(hashMapToken),



                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("datos despues de post",response.toString());

                        int estado;
                        try {
                            // A missing or non-numeric "status" throws and leads to the catch
                            // branch, which closes the screen.
                            estado = response.getInt("status");
                            if(estado==1) { //Se verifica que el status sea Success
                                //Obtenemos el listado de vuelos dentro de "detVuelos" del archivo JSON
                                JSONArray jsonItemsConferencia = response.getJSONArray("detVuelos");
                                //Guardamos cada objeto dentro del arreglo JSON

                                for (int i = 0; i < jsonItemsConferencia.length(); i++) {
                                    JSONObject jsonMensajes = jsonItemsConferencia.getJSONObject(i);

                                    // Each of the seven keys must be present in every entry. A
                                    // single missing key throws, stops the loop and closes the
                                    // screen, even if earlier flights were added.
                                    String idDetalleVuelo   =jsonMensajes.getString("idDetallesVuelo");
                                    String numVuelo         =jsonMensajes.getString("vuelo");
                                    String destino          =jsonMensajes.getString("destino");
                                    String pickup           =jsonMensajes.getString("pickUp");
                                    String sale             =jsonMensajes.getString("sale");
                                    String llega            =jsonMensajes.getString("llega");
                                    String observaciones    =jsonMensajes.getString("observaciones");
                                    CreateMensaje(idDetalleVuelo, numVuelo, destino, pickup, sale, llega, observaciones);

                                }

                                // An empty "detVuelos" array only hides the progress bar and
                                // leaves the list blank, without a Toast.
                                charge.setVisibility(View.GONE);

                            }else{

                                charge.setVisibility(View.GONE);
                                // finish only requests the close, so the Toast that follows is
                                // still shown.
                                finish();

                                Toast.makeText(Vuelos_Detalle4.this, "Por el momento no hay información detallada de  vuelos, intenta más tarde", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {

                            Log.e("string","Error: "+e);
                            charge.setVisibility(View.GONE);
                            finish();

                            Toast.makeText(Vuelos_Detalle4.this, "Por el momento no hay información detallada de  vuelos, intenta más tarde", Toast.LENGTH_LONG).show();

                        }


                    }

                },new Response.ErrorListener() {
            //Si ocurre un error en la solicitud se muestra un Toast y se cierra la pantalla

            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(Vuelos_Detalle4.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();

                charge.setVisibility(View.GONE);
                // The progress bar is hidden and the activity closed on a network error, so no
                // further retry happens from this screen.
                finish();

                Log.e("string00","Error Volley: "+error);

            }
        });


        // The request runs asynchronously, and onCreate finishes before any flight row exists.
        volley.addToQueue(solicitud,mRequest,this,volley);
    }



}
