/*
 * Runs a song-guessing quiz: a main menu, a question loop that plays a track and offers three
 * answers, a score-entry screen that posts the result to a server, and a records page in a
 * WebView. Menu actions pass through a shared gate: while publicidad is 0 the press shows an ad
 * through Appbrain and raises publicidad, so that first press never reaches its screen. Principio
 * shuffles 63 question indices into orden, then Reproducir and PonPregunta play and show orden[o].
 * Answer buttons lead to Bien or Mal, and PasaPregunta either advances o or ends at Record. Game
 * state lives in shared fields (mp, o, orden, fallos, puntos, explicacion, opcion1-3).
 */
package adivina.la.cancionv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.yrkfgo.assxqx4.AdConfig;
import com.yrkfgo.assxqx4.AdConfig.AdType;
import com.yrkfgo.assxqx4.AdListener;
import com.yrkfgo.assxqx4.AdView;
import com.yrkfgo.assxqx4.EulaListener;
import com.yrkfgo.assxqx4.Main;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

public class MainActivity extends Activity implements AdListener, EulaListener,OnClickListener{
	/**
	 * Set by PonPregunta from fields 2 to 4 of the question line; the answer handlers pass them to
	 * Bien or Mal as the text of the correct answer.
	 */
	String opcion1,opcion2,opcion3; //opciones reales para las preguntas
	Button bannerchia;
	/**
	 * Field 0 of the current question line, shown under the answer on both result screens.
	 */
	String explicacion; //Respuesta de la pregunta
	int numeropregunta;
	/**
	 * Position in orden of the current question: Principio sets it to 0, PasaPregunta raises it
	 * after a right answer, and PonPregunta's error path raises it to skip a line that fails.
	 */
	int o; //contador preguntas
	/**
	 * Permutation of 0..62 built by Principio; orden[o] is both the line number in the question
	 * file and the track selector for Reproducir.
	 */
	int [] orden;
	/**
	 * The single player shared by all screens; menu buttons stop it, Reproducir releases and
	 * replaces it, and the result screens stop and reset it.
	 */
	MediaPlayer mp; 
	boolean result_back;
	/**
	 * Wrong answers in the current game; Mal increments it, and any value above 0 sends the next
	 * continue press to Record.
	 */
	int fallos=0;
	/**
	 * Running score, reset by Principio, increased by Bien and turned into text by Record.
	 */
	int puntos = 0;
	/**
	 * Points drawn by the most recent Bien call.
	 */
	int cantidad;
	private ProgressDialog pDialog;
	String puntosos;
	String aescribir;
	/**
	 * Ad gate shared by every gated action; it starts at 0 and is only ever incremented, so only
	 * the first gated press of the activity's life is replaced by an ad.
	 */
	int publicidad = 0;
	
	AdView adView;
	Main main;
	/**
	 * Passed to AdConfig in onCreate and read again by startad to choose between a direct request
	 * and the cached/fresh chooser.
	 */
	boolean enableCaching = true;
	String[] lang = { "ENGLISH", "FRENCH", "SPANISH", "CHINESE", "JAPANESE","TURKISH", "RUSSIAN", "ARABIC", "ITALIAN", "GERMAN", "KOREAN",
			"PORTUGUESE" };
	/**
	 * Applies the static AdConfig settings, shows the menu layout, builds Main and starts an
	 * interstitial request so a cached smartwall can exist by the time Appbrain asks for it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		AdConfig.setAppId(0);
		AdConfig.setApiKey("YOUR_API_KEY");
		AdConfig.setEulaListener(this);
		AdConfig.setAdListener(this);
		AdConfig.setCachingEnabled(enableCaching);
		AdConfig.setTestMode(false);
		setContentView(R.layout.mp);
		AdConfig.setEulaLanguage(AdConfig.EulaLanguage.valueOf("SPANISH"));
		main = new Main(this);
		main.startInterstitialAd(AdType.smartwall);
		// The other screens set it again after each setContentView.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The banner button opens a web page through an ACTION_VIEW intent, which hands the
		// address to whichever app handles it.
		bannerchia = findViewById(R.id.bannerchia);
		bannerchia.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String url = "http://www.shop.example";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);    
			}
		});
	
		// Each menu button stops any track still playing from an earlier game before the gate
		// decides between an ad and its screen.
		Button individual =findViewById(R.id.individual);
		  individual.setOnClickListener(new OnClickListener() {

			  public void onClick(View v) {
				  if(mp!=null)
					  mp.stop();
		    if(publicidad==0){
		    	Appbrain();
				publicidad++;
				
			}else{
				 Principio();
			}

		  }});	
			
		
		Button ayuda = findViewById(R.id.ayuda);
		ayuda.setOnClickListener(new OnClickListener() {

			  public void onClick(View v) {
				  if(mp!=null)
					  mp.stop();
				  if(publicidad==0){
				    	Appbrain();
						publicidad++;
						
					}else{
				Ayuda();
					}
				  }});	
		
    // Records button; same gate, leading to the records screen.
    findViewById(R.id.show_interstitial).setOnClickListener(
			new View.OnClickListener() {
				public void onClick(View v) {
					if(mp!=null)
						  mp.stop();
					if(publicidad==0){
				    	Appbrain();
						publicidad++;
						
					}else{
						Records();
					
					}
					
				}
				
			});
	}
 
	
	  
	//Menu libre
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater(); //Inflamos el menú desde xml
	    inflater.inflate(R.menu.menu_libre, menu);
	    return true;
	}
	
	/**
	 * SubMnuOpc1 restarts the activity by launching a new instance and finishing this one;
	 * SubMnuOpc2 falls through to MnuOpc3 so both open help. Handled items return true, others go
	 * to the default handling.
	 */
	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    Intent intent;

	    switch (item.getItemId()) {
	        case R.id.SubMnuOpc1: 
	          intent = new Intent(this, MainActivity.class);
				
	        	if(publicidad==0){
					Appbrain();
					publicidad++;
					
				}else{
					startActivity(intent);
						finish();
					
						
				}
	          break;

	        case R.id.SubMnuOpc2: 
	        case R.id.MnuOpc3: //about

	        	if(publicidad==0){
					Appbrain();
					publicidad++;
					
				}else{
	        	Ayuda();
	        	}
	        	break;
	        case R.id.MnuOpc4:
	        	Salir();
	        	break;
	      
	        default:
	          return super.onOptionsItemSelected(item);
	        
	      }
		return true;
	  }
	 
	//Pantalla pedir record
	private void Record() {
		setContentView(R.layout.record);
			puntosos = String.valueOf(puntos);
		TextView textopuntos = findViewById(R.id.textopuntos);
		textopuntos.setText("Has conseguido "+puntosos+" puntos");
		nombre = findViewById(R.id.edusuario);
		emailo = findViewById(R.id.edpassword);
		
	}
	
	
	//Envio de valores a base de datos
	 public void onClickSend(View v) throws MalformedURLException {
		 usuario = nombre.getText().toString();
		email    = emailo.getText().toString();
	        //Valida los campos y la conexion
	        if(email.indexOf("@") == -1 || email.equals("")|| usuario == null || usuario.compareTo("") == 0)
        	{
	        	Toast.makeText (this, "Escribe un valor válido", Toast.LENGTH_LONG).show();
        	}else{
	        ConnectivityManager connMgr = (ConnectivityManager) 
	            getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	        if (networkInfo != null && networkInfo.isConnected()) {
	            new EnviarRecordTask().execute(new URL("http://www.quizapp.example/android/numerados/recordcancionn.php"));
	            menuPrincipal();
	        } else {
	        	Toast.makeText (this, "Error de conexión", Toast.LENGTH_LONG).show();
	        }
        }
	    }
	        
	        /*
	         *Envio del usuario, el email y los puntos
	         */
	      public class EnviarRecordTask extends AsyncTask<URL, Void, Void> {
	    	  /**
	    	   * Written on the background thread when an IOException occurs and read in
	    	   * onPostExecute, which runs on the UI thread after doInBackground has returned.
	    	   */
	    	  boolean fallo;
	          @Override
	          protected Void doInBackground(URL...urls) {
	        	  HttpURLConnection con = null;
	        	  try {
	        		  // Each value is form-encoded as UTF-8, so a name "a b" is sent as "a+b"; the
	        		  // field names must match what the server script expects.
	        		  String data  = "usuario=" + URLEncoder.encode(usuario, "UTF-8") +
	                  "&correo=" + URLEncoder.encode(email, "UTF-8") +
	                  "&puntos=" + URLEncoder.encode(puntosos, "UTF-8");
	        		  
	        		  con = (HttpURLConnection) urls[0].openConnection();
	                  con.setDoOutput(true);
	                  // The encoded string holds only ASCII, so its byte count equals its length
	                  // and the fixed streaming length matches the bytes written below.
	                  con.setFixedLengthStreamingMode(data.getBytes().length);

	                  con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	                  // Only the request body is written; fallo stays false whenever writing and
	                  // closing raise no IOException.
	                  OutputStream out = new BufferedOutputStream(con.getOutputStream());
	                  out.write(data.getBytes());
	                  out.flush();
	                  out.close();
	        	  } catch (IOException e) {
	  	            // On failure, a stack trace is logged and onPostExecute shows the error toast.
	  	            fallo = true;
	  	            e.printStackTrace();
	  	        } finally {
	  	            if (con != null) {
	  	                con.disconnect();
	  	            }
	  	           
	  	        }
	        	  return null;
	            
	        
	        }
	         
	          @Override
	          protected void onPostExecute(Void s) {

	        	  // A failure shows the connection error, otherwise the added-score message.
	        	  Toast.makeText(getBaseContext(),
	      	               fallo ? "Error de conexión" : "Puntuacion añadida", Toast.LENGTH_LONG).show();
	          }
	      }
	      
	      /**
	       * Rebuilds the main menu after another screen replaced the content view; setContentView
	       * creates new views, so every listener from onCreate is attached again here, without the
	       * ad setup.
	       */
	      public void menuPrincipal(){
	    	  setContentView(R.layout.mp);
	  		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	  		bannerchia = findViewById(R.id.bannerchia);
	  		bannerchia.setOnClickListener(new OnClickListener() {
	  			public void onClick(View v) {
	  				String url = "http://www.shop.example";
	  				Intent i = new Intent(Intent.ACTION_VIEW);
	  				i.setData(Uri.parse(url));
	  				startActivity(i);    
	  			}
	  		});
	  	
	  		Button individual =findViewById(R.id.individual);
	  		  individual.setOnClickListener(new OnClickListener() {

	  			  public void onClick(View v) {
	  				  if(mp!=null)
	  					  mp.stop();
	  		    if(publicidad==0){
	  		    	Appbrain();
	  				publicidad++;
	  				
	  			}else{
	  				 Principio();
	  			}

	  		  }});	
	  			
	  		
	  		Button ayuda = findViewById(R.id.ayuda);
	  		ayuda.setOnClickListener(new OnClickListener() {

	  			  public void onClick(View v) {
	  				  if(mp!=null)
	  					  mp.stop();
	  				  if(publicidad==0){
	  				    	Appbrain();
	  						publicidad++;
	  						
	  					}else{
	  				Ayuda();
	  					}
	  				  }});	
	  		
	      findViewById(R.id.show_interstitial).setOnClickListener(
	  			new View.OnClickListener() {
	  				public void onClick(View v) {
	  					if(mp!=null)
	  						  mp.stop();
	  					if(publicidad==0){
	  				    	Appbrain();
	  						publicidad++;
	  						
	  					}else{
	  						Records();
	  					
	  					}
	  					
	  				}
	  				
	  			});
	      }
	 
	
	   /**
	    * Leaves the score screen for the menu without sending anything.
	    */
	   public void onClickCancel(View v){
		   menuPrincipal();
		   }


	/**
	 * Required by the OnClickListener interface the activity implements; all real handling is done
	 * by the anonymous listeners.
	 */
	@Override
	public void onClick(View v) {
		
	}
	//Pantalla de records
	private void Records() {
		// Records screen: a WebView with JavaScript enabled that loads the server's score list,
		// plus an accept button back to the menu.
		setContentView(R.layout.recordland);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		mWebView = findViewById(R.id.webview); 
		mWebView.getSettings().setJavaScriptEnabled(true); 
		// This call always shows the vote dialog; the check below shows a second one when
		// votar.txt is missing, unreadable, or its first line is not "ok".
		Votar();
		Button botonaceptar = findViewById(R.id.botonaceptar);
		 
		botonaceptar.setOnClickListener(new View.OnClickListener() {

		    public void onClick(View v) {
		    
			menuPrincipal();
		    }
		});

		
		try {
			BufferedReader fana=new BufferedReader(new InputStreamReader(openFileInput("votar.txt")));
	        String cadena=fana.readLine();
	        fana.close();
	        // An empty file makes readLine return null, so equals throws and the catch shows the
	        // dialog as well.
	        if (cadena.equals("ok")){
			}else{
				 Votar();
			}
		} catch (Exception e) {
			 Votar();
		}
		mWebView.loadUrl("http://www.quizapp.example/android/numerados/sacarrecordscancionn.php"); //abre url 
	}
	
	/**
	 * Custom two-button dialog built from R.layout.dialog; it is shown before its views are looked
	 * up. "Votar" goes through votarapp, which opens the store and writes votar.txt; "Mas
	 * adelante" only closes it.
	 */
	public void Votar(){
		final Dialog dialog = new Dialog(this);
		
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle("¿Votar?");
		dialog.show();
		TextView texto = dialog.findViewById(R.id.text);
		texto.setText("Tu opinion nos interesa, ¿votar app?");
  
        Button button1 = dialog.findViewById(R.id.button1);
        button1.setText("Votar");
        // if button is clicked, close the custom dialog
        button1.setOnClickListener(new OnClickListener() {

			  public void onClick(View v) {
				 votarapp();
				  dialog.cancel();
			  	}});	 
        Button button2 = dialog.findViewById(R.id.button2);
        button2.setText("Mas adelante");
        // if button is clicked, close the custom dialog
        button2.setOnClickListener(new OnClickListener() {

			  public void onClick(View v) {
				  dialog.cancel();
			  	}});
	  }
	/**
	 * Opens the store page and then records "ok" in votar.txt so Records() skips its second
	 * prompt. The private file is overwritten on each call. Write errors are ignored.
	 */
	public void votarapp(){
		String url = "market://details?id=adivina.la.cancionv";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);  
		  try {
				
				OutputStreamWriter fout=new OutputStreamWriter(openFileOutput("votar.txt",MODE_PRIVATE));
				fout.write("ok");
				fout.close();
				
			} catch (Exception e){}
	}
	/**
	 * Exit confirmation reusing the vote dialog layout; both buttons call Appbrain first, and only
	 * "Salir" finishes the activity.
	 */
	private void Salir() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle("¿Salir?");
		dialog.show();
		TextView texto = dialog.findViewById(R.id.text);
		texto.setText("¿Seguro que quieres salir?");
  
        Button button1 = dialog.findViewById(R.id.button1);
        button1.setText("Cancelar");
        // if button is clicked, close the custom dialog
        button1.setOnClickListener(new OnClickListener() {

			  public void onClick(View v) {
				  Appbrain();
				  dialog.cancel();
			  	}});	 
        Button button2 = dialog.findViewById(R.id.button2);
        button2.setText("Salir");
        // if button is clicked, close the custom dialog
        button2.setOnClickListener(new OnClickListener() {

			  public void onClick(View v) {
				  Appbrain();
				  finish();
				  dialog.cancel();
			  	}});
	  }
	public void onBackPressed(){
        super.onBackPressed();
        Salir();
		
	}
	/**
	 * Tries to show a cached smartwall and request a new one; if showing throws, it falls back to
	 * a 360 banner. Either way another interstitial request follows, so the success path starts
	 * two requests.
	 */
	public void Appbrain(){
		try{
			main.showCachedAd(AdType.smartwall);
			main.startInterstitialAd(AdType.smartwall);
			}catch(Exception e){
				main.start360BannerAd(this);
				}
			main.startInterstitialAd(AdType.smartwall);
	}
	/**
	 * Bound in Records; holds the records page.
	 */
	private WebView mWebView;
	/**
	 * Filled by onClickSend and read by EnviarRecordTask on its worker thread.
	 */
	String usuario,email;
	EditText nombre;
	EditText emailo;
	
	/**
	 * Builds the help screen in code instead of from XML: a ScrollView inside pantalla holding a
	 * vertical column with the text, an empty ImageView and an accept button back to the menu.
	 */
	public void Ayuda() {
		  LinearLayout linearlayout = new LinearLayout(this);
		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		  
		  ViewGroup.LayoutParams inner = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		  linearlayout.setLayoutParams(inner);
		  linearlayout.setOrientation(LinearLayout.VERTICAL);
		  LinearLayout pantalla = new LinearLayout(this);
		  ScrollView scrollView = new ScrollView(this);
		  TextView texto = new TextView(this);
		  texto.setText("Bienvenido a Adivina la cancion:" +
		  		"\n   Para jugar necesitas activar el sonido.\n\n INSTRUCCIONES: \n\n  Tienes tres opciones para contestar cada pregunta, " +
		  		"contesta la correcta, segun la cancion que suena y sumaras puntos entre 0 y 150000, si te equivocas se acaba el juego y dejas de sumar," +
		  		" supera el record!\n\n" +
		  		" IMPORTANTE: Si tienes problemas con la musica, pulsa el boton Repetir musica para arreglarlo\n\n Para mas info, visitanos:" +
		  		"\n\n http://www.quizapp.example/android");
		  texto.setLayoutParams(inner);
		  ImageView image = new ImageView(this);
		  texto.setTextColor(Color.MAGENTA);
		  texto.setTextSize(16);
		  ViewGroup.LayoutParams innerLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		  Button botonaceptar = new Button(this);
		  pantalla.setLayoutParams(innerLP);
		  // This replaces the WRAP_CONTENT params set on linearlayout above, so the column ends up
		  // MATCH_PARENT.
		  linearlayout.setLayoutParams(innerLP);
		  botonaceptar.setBackgroundResource(R.drawable.btn);
		  botonaceptar.setText("ACEPTAR");
		  botonaceptar.setOnClickListener(new View.OnClickListener() {

			    public void onClick(View v) {
			    
				menuPrincipal();
			    }
			});
		  linearlayout.addView(texto);
		  linearlayout.addView(image);
		  linearlayout.addView(botonaceptar);
		  scrollView.addView(linearlayout);
		  pantalla.addView(scrollView);
		  setContentView(pantalla);
		  }
	/**
	 * Starts a game: resets o, fallos and puntos, builds a fresh shuffle, then plays and shows the
	 * first question. Everything runs inside one try whose catch is empty, so any failure leaves
	 * the screen in whatever state it reached.
	 */
	public void Principio(){
		o=0; fallos=0; puntos=0;
		try{
		    //estiquetas del XML
		    setContentView(R.layout.principio);
		    bannerchia = findViewById(R.id.bannerchia);
			bannerchia.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String url = "http://www.shop.example";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);    
				}
			});
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		    //numero de preguntas
		 	int ii = 63 ;
	   		int k = ii;
	   		int [] numeros = new int [ii];
	   		orden = new int [ii];
	   		Random rnd = new Random();
		    //generar orden aleatorio de preguntas
	       	for (int n=0; n<ii; n++){
	       		numeros [n] = n;
	       	}
	       	// Draw without replacement: each step takes a random slot among the first k, moves the
	       	// last live value into it and shrinks k. Example with k=63 and res=5: orden[0]=5, slot
	       	// 5 now holds 62, and k becomes 62. Each of 0..62 appears exactly once in orden.
	       	for(int n=0; n<ii;n++){
	       		int res = rnd.nextInt(k);
	       		orden[n] = numeros[res];
	       		numeros[res] = numeros[k-1];
	       		k--;	       	
	       	}	 
	       	// Inflating the layout again replaces the views bound above, so the banner listener
	       	// must be set once more.
	       	setContentView(R.layout.principio);
	       	//Banner inferior
	       	bannerchia = findViewById(R.id.bannerchia);
			
	 		
	 		bannerchia.setOnClickListener(new OnClickListener() {
	 			public void onClick(View v) {
	 				String url = "http://www.shop.example";
	 				Intent i = new Intent(Intent.ACTION_VIEW);
	 				i.setData(Uri.parse(url));
	 				startActivity(i);    
	 			}
	 		});
	 		
		    //Reproduce y muestra la pregunta actual
			Reproducir(orden[o]);	 
			PonPregunta(orden[o]);
			// These reads use private files; if either is absent the exception lands in the empty
			// catch after the first question is already showing, and the parsed values stay in
			// locals.
			BufferedReader fan=new BufferedReader(new InputStreamReader(openFileInput("pregunta.txt")));
			
			//lee el contador de la pregunta
			String pregu = fan.readLine();
			int numeropregunta = Integer.parseInt(pregu);
			fan.close();
			BufferedReader fen=new BufferedReader(new InputStreamReader(openFileInput("preguntas.txt")));
			// Lee el listado de preguntas
		    String parametross = fen.readLine();
		    //separa el archivo de preguntas
		    String [] todaslaspreguntas = parametross.split(",");
		    fen.close();
		    //va a la linea pregunta
		    int numero = Integer.parseInt(todaslaspreguntas[numeropregunta]);
		}catch (Exception e1){
			}
	}	 
		
	  // Pone una pregunta y responde 
		    private void PonPregunta(int lineapregunta) {
	try
		    	{
		    		 	//contador de lineas
		   			 	int voyalalinea = 0;
		   			 	//asigan el archivo a la variable
		    			InputStream frew = getResources().openRawResource(R.raw.preguntas);
		    			//variable para lee el listado de preguntas
		    			BufferedReader fin =new BufferedReader(new InputStreamReader(frew, "ISO-8859-1"));
		    			//va a la linea de la pregunta
		   			 	while (voyalalinea<lineapregunta){
		   			 	fin.readLine();
		   			 	voyalalinea++;
		   			 	}
		   			 	
		   			 	//Leelos parametros de preguntas
		    			String parametrosa = fin.readLine();
		    			fin.close();
			   			//Guarda la linea en un archivo
			    		OutputStreamWriter fout=new OutputStreamWriter(openFileOutput("lineapregunta.txt",MODE_PRIVATE));
			    		fout.write(parametrosa);
			    		fout.close();
		   			 	//separar parametros preguntas
		    			String [] parametros = parametrosa.split("separador");
		    			//asigna los parametros a variables para su uso
		    			explicacion = parametros[0];
		    			String pregu = parametros[1];
		    			opcion1 = parametros[2];
		    			opcion2 = parametros[3];
		    			opcion3 = parametros[4];
		    			String correcta = parametros[5];   
		    			// Questions 49, 61 and 62 always use the principiopat layout; otherwise
		    			// the current layout, principio as set by the callers, is kept unless the
		    			// draw below picks principiopat.
		    			if (orden[o] == 49||orden[o]==61||orden[o ]== 62){
		    				setContentView(R.layout.principiopat);
		    			}
		    			//imagen 
		   			 	int y = (int)(Math.random()*5 + 1);
		   			 	if(y==1){
		   			 		setContentView(R.layout.principiopat);
		   			 	}
		    			Button opc1 = findViewById(R.id.botonopcion1);
		    			opc1.setText(opcion1);
		    			opc1.setTextSize(16);
		    			Button opc2 = findViewById(R.id.botonopcion2);
		    			opc2.setText(opcion2);
		    			opc2.setTextSize(16);
		    			Button opc3 = findViewById(R.id.botonopcion3);
		    			opc3.setText(opcion3);
		    			opc3.setTextSize(16);
		    			Button musica = findViewById(R.id.musica);
		    			// Replay button: with probability 1/10 it shows an ad instead, otherwise
		    			// it restarts the current track.
		    			musica.setOnClickListener(new OnClickListener() {

						  public void onClick(View v) {
		    						int y = (int)(1+(Math.random()*10));
		    						if(y==1){
		    							Appbrain();
		    						}else{
		    			                 showToast("Reproduciendo");
		    							Reproducir(orden[o]);
		    						}

		    					  }});
		    			// Each answer press has a 1-in-10 chance of showing an ad and doing
		    			// nothing else, so the player must press again. Otherwise a marker
		    			// containing "1" counts as right; for any other marker Mal gets the
		    			// correct option's text, e.g. marker "3" gives Mal(opcion3).
		    			opc1.setOnClickListener(new OnClickListener() {

						  public void onClick(View v) {
		    						int y = (int)(1+(Math.random()*10));
									if(y==1){
										Appbrain();
										}else{
		    						if(correcta.indexOf("1")!=-1){
		    						Bien(opcion1);
		    						}else{
		    						if(correcta.indexOf("2")!=-1){
		    							Mal(opcion2);
		    					    }else{
		    				        	Mal(opcion3);
		    				        	}
									}
								}
		    					  }});
		    			// Same scheme for option 2: "2" is right, else "3" picks opcion3 as the
		    			// correct text and anything else opcion1.
		    			opc2.setOnClickListener(new OnClickListener() {

							  public void onClick(View v) {
		    					    int y = (int)(1+(Math.random()*10));
									if(y==1){
										Appbrain();
										}else{
		    						if(correcta.indexOf("2")!=-1){
		    						Bien(opcion2);
		    						}else{
		    					    if(correcta.indexOf("3")!=-1){
		    					    Mal(opcion3);
		    					    	}else{
		    					    	Mal(opcion1);
		    					    }
		    					    }
								}
		    					  }});
		    			// Same scheme for option 3: "3" is right, else "2" picks opcion2 and
		    			// anything else opcion1.
		    			opc3.setOnClickListener(new OnClickListener() {

							  public void onClick(View v) {
									int y = (int)(1+(Math.random()*10));
									if(y==1){
										Appbrain();
										}else{
		    						if(correcta.indexOf("3")!=-1){
		    						Bien(opcion3);
		    						}else{
		    					    if(correcta.indexOf("2")!=-1){
		    					    Mal(opcion2);
		    					    	}else{
		    					    	Mal(opcion1);
		    					    }
		    					    }
								}
		    					  }});		    					
								
		   		
		        } catch (Exception e) {
		       	// Any failure, such as a line past the end of the file or one with fewer than six
		       	// parts, skips to the next shuffled question and retries; each consecutive failure
		       	// adds one more recursive call.
		       	o=o+1;
		       	Reproducir(orden[o]);	 
				PonPregunta(orden[o]);
		       	
		       	}
		    }
		    //reproduce la pista n+1 para el valor n
		    private void Reproducir(int lineapregunta) {
		    	// Stop and release the previous player before replacing it, so two tracks never play
		    	// at once.
		    	if(mp!=null){
		    		mp.stop();
		    		mp.reset();
		    		mp.release();
		    	}
		    	if (lineapregunta ==0){
		    		 mp = MediaPlayer.create(this, R.raw.pista1);
		       		mp.start();
		       	}
		    	if (lineapregunta ==1){
		       		mp = MediaPlayer.create(this, R.raw.pista2);
		       		mp.start();
		       	}
		    	if (lineapregunta ==2){
		       		mp = MediaPlayer.create(this, R.raw.pista3);
		       		mp.start();
		       	}
		    	if (lineapregunta ==3){
		       		mp = MediaPlayer.create(this, R.raw.pista4);
		       		mp.start();
		       	}
		    	if (lineapregunta ==4){
		       		mp = MediaPlayer.create(this, R.raw.pista5);
		       		mp.start();
		       	}
		    	if (lineapregunta ==5){
		       		mp = MediaPlayer.create(this, R.raw.pista6);
		       		mp.start();
		       	}
		    	if (lineapregunta ==6){
		       		mp = MediaPlayer.create(this, R.raw.pista7);
		       		mp.start();
		       	}
		    	if (lineapregunta ==7){
		       		mp = MediaPlayer.create(this, R.raw.pista8);
		       		mp.start();
		       	}
		    	if (lineapregunta ==8){
		       		mp = MediaPlayer.create(this, R.raw.pista9);
		       		mp.start();
		       	}
		    	if (lineapregunta ==9){
		       		mp = MediaPlayer.create(this, R.raw.pista10);
		       		mp.start();
		       	}
		    	if (lineapregunta ==10){
		       		mp = MediaPlayer.create(this, R.raw.pista11);
		       		mp.start();
		       	}
		    	if (lineapregunta ==11){
		       		mp = MediaPlayer.create(this, R.raw.pista12);
		       		mp.start();
		       	}
		    	if (lineapregunta ==12){
		       		mp = MediaPlayer.create(this, R.raw.pista13);
		       		mp.start();
		       	}
		    	if (lineapregunta ==13){
		       		mp = MediaPlayer.create(this, R.raw.pista14);
		       		mp.start();
		       	}
		    	if (lineapregunta ==14){
		       		mp = MediaPlayer.create(this, R.raw.pista15);
		       		mp.start();
		       	}
		    	if (lineapregunta ==15){
		       		mp = MediaPlayer.create(this, R.raw.pista16);
		       		mp.start();
		       	}
		    	if (lineapregunta ==16){
		       		mp = MediaPlayer.create(this, R.raw.pista17);
		       		mp.start();
		       	}
		    	if (lineapregunta ==17){
		       		mp = MediaPlayer.create(this, R.raw.pista18);
		       		mp.start();
		       	}
		    	if (lineapregunta ==18){
		       		mp = MediaPlayer.create(this, R.raw.pista19);
		       		mp.start();
		       	}
		    	if (lineapregunta ==19){
		       		mp = MediaPlayer.create(this, R.raw.pista20);
		       		mp.start();
		       	}
		    	if (lineapregunta ==20){
		       		mp = MediaPlayer.create(this, R.raw.pista21);
		       		mp.start();
		       	}
		    	if (lineapregunta ==21){
		       		mp = MediaPlayer.create(this, R.raw.pista22);
		       		mp.start();
		       	}
		   		if (lineapregunta ==22){
		       		mp = MediaPlayer.create(this, R.raw.pista23);
		       		mp.start();
		       	}
		    	if (lineapregunta ==23){
		       		mp = MediaPlayer.create(this, R.raw.pista24);
		       		mp.start();
		       	}
		    	if (lineapregunta ==24){
		       		mp = MediaPlayer.create(this, R.raw.pista25);
		       		mp.start();
		       	}
		    	if (lineapregunta ==25){
		       		mp = MediaPlayer.create(this, R.raw.pista26);
		       		mp.start();
		       	}
		    	if (lineapregunta ==26){
		       		mp = MediaPlayer.create(this, R.raw.pista27);
		       		mp.start();
		       	}
		    	if (lineapregunta ==27){
		       		mp = MediaPlayer.create(this, R.raw.pista28);
		       		mp.start();
		       	}
		    	if (lineapregunta ==28){
		       		mp = MediaPlayer.create(this, R.raw.pista29);
		       		mp.start();
		       	}
		    	if (lineapregunta ==29){
		    		mp = MediaPlayer.create(this, R.raw.pista30);
		       		mp.start();
		       	}
		    	if (lineapregunta ==30){
		       		mp = MediaPlayer.create(this, R.raw.pista31);
		       		mp.start();
		       	}
		    	if (lineapregunta ==31){
		       		mp = MediaPlayer.create(this, R.raw.pista32);
		       		mp.start();
		       	}
		    	if (lineapregunta ==32){
		       		mp = MediaPlayer.create(this, R.raw.pista33);
		       		mp.start();
		       	}
		    	if (lineapregunta ==33){
		       		mp = MediaPlayer.create(this, R.raw.pista34);
		       		mp.start();
		       	}
		    	if (lineapregunta ==34){
		       		mp = MediaPlayer.create(this, R.raw.pista35);
		       		mp.start();
		       	}
		    	if (lineapregunta ==35){
		       		mp = MediaPlayer.create(this, R.raw.pista36);
		       		mp.start();
		       	}
		    	if (lineapregunta ==36){
		       		mp = MediaPlayer.create(this, R.raw.pista37);
		       		mp.start();
		       	}
		    	if (lineapregunta ==37){
		       		mp = MediaPlayer.create(this, R.raw.pista38);
		       		mp.start();
		       	}
		    	if (lineapregunta ==38){
		       		mp = MediaPlayer.create(this, R.raw.pista39);
		       		mp.start();
		       	}
		    	if (lineapregunta ==39){
		       		mp = MediaPlayer.create(this, R.raw.pista40);
		       		mp.start();
		       	}
		    	if (lineapregunta ==40){
		       		mp = MediaPlayer.create(this, R.raw.pista41);
		       		mp.start();
		       	}
		    	if (lineapregunta ==41){
		       		mp = MediaPlayer.create(this, R.raw.pista42);
		       		mp.start();
		       	}
		    	if (lineapregunta ==42){
		       		mp = MediaPlayer.create(this, R.raw.pista43);
		       		mp.start();
		       	}
		    	if (lineapregunta ==43){
		       		mp = MediaPlayer.create(this, R.raw.pista44);
		       		mp.start();
		       	}
		    	if (lineapregunta ==44){
		       		mp = MediaPlayer.create(this, R.raw.pista45);
		       		mp.start();
		       	}
		    	if (lineapregunta ==45){
		       		mp = MediaPlayer.create(this, R.raw.pista46);
		       		mp.start();
		       	}
		    	if (lineapregunta ==46){
		       		mp = MediaPlayer.create(this, R.raw.pista47);
		       		mp.start();
		       	}
		    	if (lineapregunta ==47){
		       		mp = MediaPlayer.create(this, R.raw.pista48);
		       		mp.start();
		       	}
		    	if (lineapregunta ==48){
		       		mp = MediaPlayer.create(this, R.raw.pista49);
		       		mp.start();
		       	}
		    	if (lineapregunta ==49){
		       		mp = MediaPlayer.create(this, R.raw.pista50);
		       		mp.start();
		       	}
		    	if (lineapregunta ==50){
		       		mp = MediaPlayer.create(this, R.raw.pista51);
		       		mp.start();
		       	}
		    	if (lineapregunta ==51){
		       		mp = MediaPlayer.create(this, R.raw.pista52);
		       		mp.start();
		       	}
		    	if (lineapregunta ==52){
		       		mp = MediaPlayer.create(this, R.raw.pista53);
		       		mp.start();
		       	}
		    	if (lineapregunta ==53){
		       		mp = MediaPlayer.create(this, R.raw.pista54);
		       		mp.start();
		       	}
		    	if (lineapregunta ==54){
		       		mp = MediaPlayer.create(this, R.raw.pista55);
		       		mp.start();
		       	}
		    	if (lineapregunta ==55){
		       		mp = MediaPlayer.create(this, R.raw.pista56);
		       		mp.start();
		       	}
		    	if (lineapregunta ==56){
		       		mp = MediaPlayer.create(this, R.raw.pista57);
		       		mp.start();
		       	}
		    	if (lineapregunta ==57){
		       		mp = MediaPlayer.create(this, R.raw.pista58);
		       		mp.start();
		       	}
		    	if (lineapregunta ==58){
		       		mp = MediaPlayer.create(this, R.raw.pista59);
		       		mp.start();
		       	}
		    	if (lineapregunta ==59){
		       		mp = MediaPlayer.create(this, R.raw.pista60);
		       		mp.start();
		       	}
		    	if (lineapregunta ==60){
		       		mp = MediaPlayer.create(this, R.raw.pista61);
		       		mp.start();
		       	}
		    	if (lineapregunta ==61){
		       		mp = MediaPlayer.create(this, R.raw.pista62);
		       		mp.start();
		       	}
		   		if (lineapregunta ==62){
		       		mp = MediaPlayer.create(this, R.raw.pista63);
		       		mp.start();
		       	}
		    	
		    	}
		    
		    //pantalla cuando la respuesta es mala
		    private void Mal(String opcion) {
		    	setContentView(R.layout.mal);
		    	bannerchia = findViewById(R.id.bannerchia);
				
		 		
		 		bannerchia.setOnClickListener(new OnClickListener() {
		 			public void onClick(View v) {
		 				String url = "http://www.shop.example";
		 				Intent i = new Intent(Intent.ACTION_VIEW);
		 				i.setData(Uri.parse(url));
		 				startActivity(i);    
		 			}
		 		});
		 		// The player is reset but not released here; Reproducir releases it before
		 		// creating the next one.
		 		if(mp!=null){
		    		mp.stop();
		    		mp.reset();
		    	}
		    	fallos++;
		    	TextView fallado = findViewById(R.id.fallado);
		    	fallado.setTextSize(16);
		    	fallado.setTextColor(Color.GREEN);
		    	TextView respuestacorrecta = findViewById(R.id.respuestacorrecta);
		        respuestacorrecta.setText(opcion);
		        respuestacorrecta.setTextSize(16);
		    	respuestacorrecta.setTextColor(Color.BLACK);
		    	TextView explicacio = findViewById(R.id.explicacion);
		        explicacio.setText(explicacion);
		        explicacio.setTextSize(12);
		    	explicacio.setTextColor(Color.MAGENTA);
		    	PasaPregunta();	    	
		        }
		
		  //pantalla cuando la respuesta es buena
		    private void Bien(String opcion) {
		        setContentView(R.layout.bien);
		        //puntos aleatorios segun un numero del 1 al 30
		    	int y = (int)(1+(Math.random()*30));
				if(y==1||y==2){
					cantidad = 0;
				}
				if(y==3||y==4||y==5){
					cantidad = 1000;
				}
				if(y==6||y==7||y==8){
					cantidad = 10000;
				}
				if(y==9||y==10||y==11){
					cantidad = 15000;
				}
				if(y==12||y==13||y==14){
					cantidad = 20000;
				}
				if(y==15||y==16||y==17){
					cantidad = 25000;
				}
				if(y==18||y==19||y==20){
					cantidad = 30000;
				}
				if(y==21||y==22||y==29){
					cantidad = 40000;
				}
				if(y==24||y==25||y==30){
					cantidad = 50000;
				}
				if(y==23||y==26){
					cantidad = 75000;
				}
				if(y==27){
					cantidad = 120000;
				}
				if(y==28){
					cantidad = 150000;
				}
				puntos = puntos + cantidad;
		    	bannerchia = findViewById(R.id.bannerchia);
				
		 		
		 		bannerchia.setOnClickListener(new OnClickListener() {
		 			public void onClick(View v) {
		 				String url = "http://www.shop.example";
		 				Intent i = new Intent(Intent.ACTION_VIEW);
		 				i.setData(Uri.parse(url));
		 				startActivity(i);    
		 			}
		 		});
		 	// The answer text, explanation and continue button are set up only when a player
		 	// exists; the points were already added above either way.
		 	if(mp!=null){
		    		mp.stop();
		    		mp.reset();
		    		TextView acertado = findViewById(R.id.acertado);
		    		acertado.setText("Has acertado la pregunta, la respuesta correcta era:");
		    		acertado.setTextColor(Color.GREEN);
		    		TextView respuestacorrecta = findViewById(R.id.respuestacorrecta);
		            respuestacorrecta.setText(opcion);
		            respuestacorrecta.setTextSize(16);
		        	respuestacorrecta.setTextColor(Color.RED);
		        	TextView explicacio = findViewById(R.id.explicacion);
		            explicacio.setText(explicacion);
		            explicacio.setTextSize(12);
		        	explicacio.setTextColor(Color.MAGENTA);
		        	PasaPregunta();
		    	} 	
		      }
		    //boton para continuar a siguiente pregunta
		    private void PasaPregunta(){
		    	Button botoncontinuar = findViewById(R.id.botoncontinuar);
		  		
		  		  botoncontinuar.setOnClickListener(new OnClickListener() {

		  			  public void onClick(View v) {
		  				  int y = (int)(1+(Math.random()*10));
				    		if(y==1){
				    			Appbrain();
				    			}else{
		  			  if(fallos==0){
		  			  
		  				  if(o<50){
		  					setContentView(R.layout.principio);
		  					bannerchia = findViewById(R.id.bannerchia);
		  					bannerchia.setOnClickListener(new OnClickListener() {
		  			 			public void onClick(View v) {
		  			 				String url = "http://www.shop.example";
		  			 				Intent i = new Intent(Intent.ACTION_VIEW);
		  			 				i.setData(Uri.parse(url));
		  			 				startActivity(i);    
		  			 			}
		  			 		});
		  					o=o+1;
		  					Reproducir(orden[o]);	 
		  					PonPregunta(orden[o ]);
		  				 }else{
		  					Record();
		  				  }
		  			  }else{
		  				Record();
		  				  }
		  			 }
				    	}});		  			  	  	   	
		  		
		    }
		
		    @Override
		    public boolean onKeyDown(int keyCode, KeyEvent event) {
		    	//captura boton salir app
		    	boolean result = true;
		    	// The back key stops the track and opens the exit dialog; returning true consumes
		    	// the event, while other keys get the default handling.
		    	if(keyCode==KeyEvent.KEYCODE_BACK){
		    		if(mp!=null){
			    		mp.stop();
			    		mp.reset();
			    	}
		    		Salir();
		    	}else{
		    		result = super.onKeyDown(keyCode, event);
		    	}
		    	return result;
		    }

		    /**
		     * Ad and EULA callbacks required by the listener interfaces; all except noAdListener
		     * are left empty.
		     */
		    @Override
		    public void onAdLoadedListener() {
		    	
		    }

			@Override
			public void onAdLoadingListener() {
				
			}
			@Override
			public void onAdShowing() {
				
			}
			/**
			 * When the ad network has no ad to serve, a 360 banner is requested instead.
			 */
			@Override
			public void noAdListener() {
				main.start360BannerAd(this);
				
			}
			@Override
			public void onAdCached(AdType adType) {
				
			}
			@Override
			public void onAdClosed() {
				
			}
			@Override
			public void onAdError(String message) {
				
			}
			@Override
			public void onCloseListener() {
				
			}
			@Override
			public void onIntegrationError(String message) {
				
			}
			@Override
			public void optinResult(boolean accepted) {
				
			}
			@Override
			public void showingEula() {
		    	
		    }
			
			@Override
			public void onAdClickedListener() {
				
			}
			@Override
			public void onAdExpandedListner() {
				
			}

			/**
			 * With caching off it requests an interstitial directly; with caching on it shows a
			 * two-item list where index 0 shows the cached ad and index 1 requests a new one of
			 * adType.
			 */
			private void startad(final AdType adType) 
			{
			    if (false == enableCaching) {
			        main.startInterstitialAd(adType);
			    } else {
			        String[] option = { "Show cached", adType.toString() };
			        
			        
			        new AlertDialog.Builder(this).setItems(option, new DialogInterface.OnClickListener() {

			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                switch (which) {
			                case 0:
			                    showCacheAd(adType);
			                    break;
			                case 1:
			                    main.startInterstitialAd(adType);
			                    break;
			                }
			            }
			        }).show();
			    }
			}

			/**
			 * If showing the cached ad throws, its message is shown in a short toast instead.
			 */
			private void showCacheAd(AdType adType) {
			    try {
			        main.showCachedAd(adType);
			    } catch (Exception e) {
			        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			    }
			}

			/**
			 * Short toast helper; the replay button uses it to announce playback.
			 */
			private void showToast(String message) {
			    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			}

}
