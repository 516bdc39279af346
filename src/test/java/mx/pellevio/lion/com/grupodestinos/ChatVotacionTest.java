/*
 * Drives the live chat and electronic voting screens inside MainActivity's fragment container,
 * then checks both what the UI shows and what reached servidor. Chat tests go through preguntar,
 * which opens the chat, types a question, presses send and waits for the network; voting tests go
 * through abrirVotacion. Besides the happy paths, the tests cover an empty question, no open talk,
 * no chosen answer and a second vote on the same question.
 */
package mx.pellevio.lion.com.grupodestinos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;

/** Chat en vivo y votación electrónica. */
public class ChatVotacionTest extends PruebaConMenu {

    /**
     * Looked up on each call rather than stored, since every menu choice can replace the fragment
     * and its views.
     */
    private View pantalla() {
        return main.findViewById(R.id.Fragment_Container_ML);
    }

    /**
     * Waits for the network twice: once so the chat screen loads its talk data before typing, and
     * once so the send reply arrives before the caller asserts.
     */
    private EditText preguntar(String texto) {
        elegir(main, R.id.nav_live_chat);
        esperarRed();
        EditText pregunta = (EditText) pantalla().findViewById(R.id.editPregunta);
        pregunta.setText(texto);
        pulsar(pantalla(), R.id.btnEnviarPregunta);
        esperarRed();
        return pregunta;
    }

    @Test
    public void laPreguntaLlegaAlServidor() {
        EditText pregunta = preguntar("¿Cuándo conviene la angioplastia?");
        assertEquals("Carmen Ruiz", texto(pantalla(), R.id.txtPonenteChat));
        assertEquals("Avances en cardiología intervencionista", texto(pantalla(), R.id.txtPonenciaChat));
        assertEquals("Tu pregunta se envió correctamente", toast());
        // After a successful send the question box is expected to be empty and ready for the next
        // question.
        assertEquals("", pregunta.getText().toString());
        assertEquals(1, servidor.preguntas().size());
        JSONObject enviada = servidor.preguntas().get(0);
        assertEquals("¿Cuándo conviene la angioplastia?", enviada.optString("pregunta"));
        assertEquals(CORREO, enviada.optString("correo"));
        // The question carries the open talk's agenda id, here "1".
        assertEquals("1", enviada.optString("idAgenda"));
    }

    @Test
    public void unaPreguntaVaciaNoSeEnvia() {
        int antes = enviadas();
        EditText pregunta = preguntar("");
        assertEquals("Campo requerido", pregunta.getError().toString());
        // antes is taken before the chat opens, so the one extra request is the chat screen's own
        // load, while no question reaches servidor.
        assertEquals(antes + 1, enviadas());
        assertTrue(servidor.preguntas().isEmpty());
    }

    @Test
    public void sinPonenciaAbiertaElChatNoEstaDisponible() throws Exception {
        servidor.datos().put("chat", JSONObject.NULL);
        elegir(main, R.id.nav_live_chat);
        esperarRed();
        assertEquals("El Chat aún no está disponible", toast());
        // With chat set to JSON null, the app is expected to stay on the home fragment instead of
        // opening the chat.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Fragment_Container_ML) instanceof Fragment_main);
    }

    private void abrirVotacion() {
        elegir(main, R.id.nav_chatbot);
        esperarRed();
    }

    @Test
    public void elVotoLlegaUnaSolaVez() {
        abrirVotacion();
        assertEquals("¿Qué tema prefiere para el próximo congreso?", texto(pantalla(), R.id.txtPreguntaVotacion));
        assertEquals(3, filas(pantalla(), R.id.RecyclerVotacion));
        // Row index 1 is the second answer, and servidor.voto then records "2", so in this data
        // the answer ids are one above the row index.
        fila(pantalla(), R.id.RecyclerVotacion, 1).findViewById(R.id.radioButton).performClick();
        pulsar(pantalla(), R.id.btnEnviarVotacion);
        esperarRed();
        assertEquals("Tu respuesta se envió correctamente", toast());
        assertEquals("2", servidor.voto("1", CORREO));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Fragment_Container_ML) instanceof Fragment_main);

        // Opening the vote again after voting must show the already-answered toast instead of the
        // answer list.
        abrirVotacion();
        assertEquals("Ya has enviado una respuesta para esta pregunta", toast());
    }

    @Test
    public void sinRespuestaElegidaNoSeVota() {
        abrirVotacion();
        int antes = enviadas();
        pulsar(pantalla(), R.id.btnEnviarVotacion);
        assertEquals("Seleccione una respuesta", toast());
        assertEquals(antes, enviadas());
        assertNull(servidor.voto("1", CORREO));
    }
}
