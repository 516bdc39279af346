/*
 * Lists the days of the academic program in a RecyclerView inside the main fragment container.
 * onCreateView prepares an empty list and its Adapter_Programa_Academico, then calls getLista.
 * getLista posts idpost 0 through the shared VolleyRP queue. On status 1, each entry's idDia and
 * fecha become one item through CreateMensaje. Any other status, a parse failure or a Volley error
 * replaces this fragment with Fragment_main in R.id.Fragment_Container_ML after a connection
 * toast.
 */
package mx.pellevio.lion.com.grupodestinos;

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

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Adapter.Adapter_Programa_Academico;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_academico;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Programa_academico2 extends Fragment {
    private RecyclerView rv;
    private LinearLayoutManager layoutManager;
    private Adapter_Programa_Academico adapter;
    /**
     * Backing list shared with the adapter by reference. Items are only ever appended, one per day
     * entry.
     */
    private List<Constructor_Programa_academico> mensajeDeTextos;

//Parametros necesarios para la conección al web_servise
    private RequestQueue mRequest;
    private VolleyRP volley;
    /**
     * Loading spinner from the inflated layout, shown while the request runs and hidden on every
     * outcome.
     */
    ProgressBar charge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_programa_academico2, container, false);
        charge=view.findViewById(R.id.progressBarPA2);

        //relación de recycler view
        mensajeDeTextos = new ArrayList<>();

        // The list and adapter must exist before getLista runs, since its callback appends
        // to mensajeDeTextos through CreateMensaje.
        rv = (RecyclerView) view.findViewById(R.id.RecyclerPA2);
        layoutManager = new LinearLayoutManager(this.getContext());
        rv.setLayoutManager(layoutManager);
        adapter = new Adapter_Programa_Academico(mensajeDeTextos, this.getContext());
        rv.setAdapter(adapter);

        // Only queues the request. The view is returned right away and filled in when the response
        // arrives.
        getLista();
        return view;
    }
    /**
     * Builds one day item, with the numeric id as the day identifier and the string as its date,
     * then refreshes the whole list.
     */
    public void CreateMensaje(int id, String mensaje){
        Constructor_Programa_academico mensajeDeTextoAuxiliar = new Constructor_Programa_academico();
        mensajeDeTextoAuxiliar.setIdDia(id);
        mensajeDeTextoAuxiliar.setFecha(mensaje);
        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        adapter.notifyDataSetChanged();
    }
    /**
     * Starts the request. The listeners below do all list filling and navigation.
     */
    public void getLista() {
        charge.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(getContext());
        mRequest = volley.getRequestQueue();

        HashMap<String, String> hashMapToken = new HashMap<>();
        // The body sent is {"idpost":"0"}.
        hashMapToken.put("idpost", String.valueOf(0));
        //la informacion que se envia se puede ver en logcat con la etiqueta datos
        Log.e("datos", new JSONObject(hashMapToken).toString());

        final JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, "https://api.example:443/Mobile/phps/obtener_dias.php",
                new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                // Without this check, getActivity() below could be null once the fragment has been
                // removed.
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                //la informacion que se recibe se puede ver en logcat con la etiqueta datos
                Log.e("datos",datos.toString());
                try {
                    int estado = datos.getInt("status");

                    // status 1 is the only case that reads the dias array. A missing status throws
                    // into the catch block instead.
                    if(estado==1){
                        JSONArray array = datos.getJSONArray("dias");
                        for (int i=0;i<array.length();i++) {
                            JSONObject obj = array.getJSONObject(i);
                            // For example, an entry {"idDia":3,"fecha":"..."} becomes an item with
                            // id 3 and that date string. A missing key aborts the loop, and the
                            // catch block then leaves the screen.
                            CreateMensaje(obj.getInt("idDia"),obj.getString("fecha"));
                        }
                        charge.setVisibility(View.GONE);
                    }else{
                        // A status other than 1 shows the same connection message as a real
                        // network failure before returning to the main fragment.
                        charge.setVisibility(View.GONE);
                        Toast.makeText(Programa_academico2.this.getContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                        //regresar al menú principal
                        Fragment_main intmainlBL = new Fragment_main();
                        FragmentTransaction intmainT = Programa_academico2.this.getActivity().getSupportFragmentManager().beginTransaction();
                        // replace removes this fragment from R.id.Fragment_Container_ML and puts a
                        // new Fragment_main in its place.
                        intmainT.replace(R.id.Fragment_Container_ML,intmainlBL);
                        // The commit goes through even if the activity has already saved its
                        // state, where a plain commit would throw. The catch is that the change
                        // can be lost if that state is restored.
                        intmainT.commitAllowingStateLoss();
                    }
                } catch (JSONException e){
                    // A parse failure takes the same path back to Fragment_main as a non-1 status.
                    System.out.println(e);
                    charge.setVisibility(View.GONE);
                    Toast.makeText(Programa_academico2.this.getContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                    //regresar al menú principal
                    Fragment_main intmainlBL = new Fragment_main();
                    FragmentTransaction intmainT = Programa_academico2.this.getActivity().getSupportFragmentManager().beginTransaction();
                    intmainT.replace(R.id.Fragment_Container_ML,intmainlBL);
                    intmainT.commitAllowingStateLoss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same guard as the success listener, because this listener also uses
                // getActivity() for the fragment transaction.
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                Toast.makeText(Programa_academico2.this.getContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                //regresar al menú principal
                Fragment_main intmainlBL = new Fragment_main();
                FragmentTransaction intmainT = Programa_academico2.this.getActivity().getSupportFragmentManager().beginTransaction();
                intmainT.replace(R.id.Fragment_Container_ML,intmainlBL);
                intmainT.commitAllowingStateLoss();
                // The spinner is hidden after the replace is committed. The commit is queued
                // rather than run at once, so the view still exists at this point.
                charge.setVisibility(View.GONE);
                Log.d("string00", "Error Volley: " + error.getMessage());
            }
        });
        //metodo necesario para hacer la petición al servidor web
        VolleyRP.addToQueue(solicitud,mRequest,this.getContext(),volley);
    }

}
