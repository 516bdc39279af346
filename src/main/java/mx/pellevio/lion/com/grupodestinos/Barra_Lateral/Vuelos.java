/*
 * Shows the list of flight departure points inside the main container. onCreateView links an empty
 * list to the recycler adapter and then calls getLista, which posts to the server through the
 * shared VolleyRP queue. When the status is 1, CreateMensaje turns each entry in "salidas" into a
 * row by adding it to the same list the adapter reads. Any other status, a JSON parsing failure or
 * a network error shows a Toast and replaces this screen with Fragment_main. The progress bar is
 * shown before the request and hidden on each of these outcomes.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_academico;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_clases.Adapter_vuelos_sedes1;
import mx.pellevio.lion.com.grupodestinos.Fragment_main;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class-level onResponse and onErrorResponse have empty bodies. The request built in getLista
 * reports to its own anonymous listeners instead.
 */
public class Vuelos extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener  {

    private LinearLayoutManager layoutManager;
    private RecyclerView rv;
    /**
     * This list is shared with the adapter. Rows appear only because CreateMensaje adds to this
     * exact instance and then notifies the adapter, so assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<Constructor_Programa_academico> mensajeDeTextos;
    private Adapter_vuelos_sedes1    adapter;
    private RequestQueue mRequest;
    private VolleyRP volley;
    ProgressBar ProgressVuelosSedes;




    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view= inflater.inflate(R.layout.fragment_vuelos, container, false);

        ProgressVuelosSedes=(ProgressBar) view.findViewById(R.id.progressBarSedesVuelo);

        // The list and adapter must exist before getLista runs, because the response handler adds
        // to the list and notifies the adapter. onCreateView builds a fresh list each time, so a
        // repeated load starts empty instead of adding duplicates.
        mensajeDeTextos=new ArrayList<>();
        rv=(RecyclerView) view.findViewById(R.id.recicler_VuelosSedes);
        layoutManager=new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        adapter=new Adapter_vuelos_sedes1(mensajeDeTextos,getContext());
        rv.setAdapter(adapter); //se asigna al fragmento el recicler
        getLista();

    return view;
    }


    /**
     * Stores the departure id in the IdDia field and the departure name in Sede, then appends the
     * row. For example, an entry with idSalida 3 becomes the last row, with IdDia 3.
     */
    public void CreateMensaje( int idSalida, String sede){

        Constructor_Programa_academico mensajeDeTextoAuxiliar=new Constructor_Programa_academico();

        mensajeDeTextoAuxiliar.setIdDia(idSalida);
        mensajeDeTextoAuxiliar.setSede(sede);

        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        // The adapter is notified once per added item, so a response with 10 departures triggers
        // 10 full refreshes.
        adapter.notifyDataSetChanged(); //Solicita a nuestro recicler que se actualize el conjunto de datos, lo notificamos que se vuelve a cargar la lista

    }

    public void getLista(){

        ProgressVuelosSedes.setVisibility(View.VISIBLE);
        volley=VolleyRP.getInstance(getContext()); //Se instancia VolleyRP
        mRequest=volley.getRequestQueue();  //Se obtiene la cola de solicitudes

        HashMap<String,String> hashMapToken=new HashMap<>(); //HashMap de valores Key/Value
        // The body is always the single field idpost with the text "0", so the request does not
        // depend on any selection made on screen.
        hashMapToken.put("idpost", String.valueOf(0));

        Log.e("datos",new JSONObject(hashMapToken).toString());


        JsonObjectRequest solicitud=new JsonObjectRequest(
                Request.Method.POST,
                "https://events-host.example:443/Mobile/phps/obtener_salida_vuelos.php",
                new JSONObject(hashMapToken),



                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley can deliver the response after the fragment has been detached.
                        // Without this return, getContext and getActivity could be null when the
                        // Toast or the fragment transaction below uses them.
                        if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta



                        Log.e("datos",response.toString());

                        int estado;
                        try {
                            // If "status" is missing or not numeric, getInt throws JSONException,
                            // which sends control to the catch branch and back to the main screen.
                            estado = response.getInt("status");
                            if(estado==1) { //Se verifica que el status sea Success
                                //Obtenemos el listado de salidas dentro de "salidas" del archivo JSON
                                JSONArray jsonItemsConferencia = response.getJSONArray("salidas");
                                //Guardamos cada objeto dentro del arreglo JSON
                                for (int i = 0; i < jsonItemsConferencia.length(); i++) {
                                    // If any entry lacks "idSalida" or "salida", the exception
                                    // stops the loop. Rows already added stay in the list, but the
                                    // screen is still replaced by Fragment_main.
                                    JSONObject jsonMensajes = jsonItemsConferencia.getJSONObject(i);

                                    int     idSalida=jsonMensajes.getInt("idSalida");
                                    String      sede=jsonMensajes.getString("salida");

                                     CreateMensaje( idSalida,sede);

                                }
                                // An empty "salidas" array reaches this point without adding rows,
                                // so the list stays blank and no Toast appears.
                                ProgressVuelosSedes.setVisibility(View.GONE);
                            }else{
                                ProgressVuelosSedes.setVisibility(View.GONE);

                                Toast.makeText(getContext(), "Por el momento no hay información de vuelos, intenta más tarde", Toast.LENGTH_LONG).show();
                                Fragment_main intmainlBL = new Fragment_main();
                                FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
                                intmainT.replace(R.id.Fragment_Container_ML, intmainlBL);
                                // commitAllowingStateLoss lets the replacement go through even
                                // after the activity has saved its state; in that case the
                                // transaction is not restored later.
                                intmainT.commitAllowingStateLoss();

                            }

                        } catch (JSONException e) {
                            System.out.println(e);
                            ProgressVuelosSedes.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Por el momento no hay información de vuelos, intenta más tarde.", Toast.LENGTH_LONG).show();
                            Fragment_main intmainlBL = new Fragment_main();
                            FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
                            intmainT.replace(R.id.Fragment_Container_ML, intmainlBL);
                            intmainT.commitAllowingStateLoss();

                        }


                    }

                },new Response.ErrorListener() {
            //Si ocurre un error en la solicitud se muestra un Toast y se regresa al fragmento principal

            @Override
            public void onErrorResponse(VolleyError error) {
                // This uses the same detached-fragment guard as the success listener, for the same
                // reason.
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta


                Toast.makeText(getContext(), "Revise su conexión a internet e intente nuevamente.", Toast.LENGTH_LONG).show();
                Fragment_main intmainlBL = new Fragment_main();
                FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
                intmainT.replace(R.id.Fragment_Container_ML, intmainlBL);
                intmainT.commitAllowingStateLoss();

                // The commit above only schedules the replacement, so this fragment's progress bar
                // still exists when it is hidden here.
                ProgressVuelosSedes.setVisibility(View.GONE);

                Log.d("string00","Error Volley: "+error.getMessage());

            }
        });

        // getLista returns as soon as the request is queued. Rows appear later, once the listener
        // above runs.
        volley.addToQueue(solicitud,mRequest,getContext(),volley);



    }

    @Override
    public void onResponse(JSONObject response) {

    }



    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
