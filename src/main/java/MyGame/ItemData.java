/*
 * Static lookup tables for 100 named items in four groups of 25, labelled fruit, flower, leaders
 * and monuments by the group comments. itemIds pairs each name with its own index as a decimal
 * string, running in order from "0" to "99", so itemIds[i][1] parses back to i. items lays the
 * same four groups out as 25 rows of 4 columns, one column per group in the same group order. Both
 * arrays are public, static and not final, so any code can read them or replace their entries.
 */
package MyGame;

/**
 * Holds only static data and declares no methods; being final, it cannot be subclassed.
 */
public final class ItemData {

	//identifier: 25 fruits, 25 flowers, 25 leaders, 25 monuments
	public static String[][] itemIds = {//Fruit Id
	                                    {"Grapes", "0"}, {"Mango", "1"}, {"Peach", "2"}, {"Watermelon", "3"}, {"Apple", "4"},
	                                    {"Lemon", "5"}, {"Banana", "6"}, {"Strawberry", "7"}, {"Pear", "8"}, {"Orange", "9"},
	                                    {"GreenApple", "10"}, {"Litchi", "11"}, {"Kiwi", "12"}, {"Papaya", "13"}, {"Pineapple", "14"},
	                                    {"Melon", "15"}, {"Guava", "16"}, {"Blueberry", "17"}, {"Avocado", "18"}, {"Apricot", "19"},
	                                    {"Fig", "20"}, {"Cherry", "21"}, {"Rasberry", "22"}, {"Plum", "23"}, {"Blackberry", "24"},
	                                    //Flower Id
	                                    {"Rose", "25"}, {"Lotus", "26"}, {"Marigold", "27"}, {"Jasmine", "28"}, {"Sunflower", "29"},
	                                    {"Hibiscus", "30"}, {"Mangnolia", "31"}, {"Chrysanthemum", "32"}, {"Dahila", "33"}, {"Daisy", "34"},
	                                    {"Daffodil", "35"}, {"Tulip", "36"}, {"Aster", "37"}, {"Carnation", "38"}, {"Cornflower", "39"},
	                                    {"Poppy", "40"}, {"Geranium", "41"}, {"Lily", "42"}, {"Stock", "43"}, {"Orchid", "44"},
	                                    {"Peony", "45"}, {"Fressia", "46"}, {"Iris", "47"}, {"BirdsOfParadise", "48"}, {"Anemone", "49"},
	                                    //Leaders
	                                    {"BhagatSingh", "50"}, {"MartinLutherKing", "51"}, {"MichealJackson", "52"}, {"BarackObama", "53"},
	                                    {"Gandhi", "54"}, {"SachinTendulkar", "55"}, {"ViratKohli", "56"}, {"NelsonMandela", "57"},
	                                    {"MorganFreeman", "58"}, {"BobMarley", "59"}, {"RahulDravid", "60"}, {"VladimrPutin", "61"},
	                                    {"Shakesphere", "62"}, {"ChristianoRonaldo", "63"}, {"ArnoldSchwarzenegger", "64"},
	                                    {"BradPitt", "65"}, {"JohnnyDepp", "66"}, {"Britney", "67"}, {"AbrahamLincon", "68"},
	                                    {"AlbertEinstein", "69"}, {"LadyGaga", "70"}, {"JenifferLopez", "71"}, {"Shakira", "72"},
	                                    {"Messi", "73"}, {"SwamiVivekananda", "74"},
	                                    //monuments
	                                    {"IndiaGate", "75"}, {"RedFort", "76"}, {"JantarMantar", "77"}, {"GatewayOfIndia", "78"},
	                                    {"VictoriaMemorial", "79"}, {"RailwayStation", "80"}, {"VidhanSoudha", "81"}, {"Charminar", "82"},
	                                    {"SECatheral", "83"}, {"JamaMasjid", "84"}, {"ShanivarWada", "85"}, {"Sphinex", "86"}, {"TajMahal", "87"},
	                                    {"StatueOfLiberty", "88"}, {"BurjKhalifa", "89"}, {"QutubMinar", "90"}, {"GoldenTemple", "91"},
	                                    {"LotusTemple", "92"}, {"Golgumbaz", "93"}, {"EiffelTower", "94"}, {"PisaTower", "95"},
	                                    {"Pyramid", "96"}, {"BigBen", "97"}, {"Colossium", "98"}, {"ChristTheRedeemer", "99"}
	};	   
	                                
	/**
	 * Row r, column c lines up by position with itemIds entry c * 25 + r. For example, row 1,
	 * column 3 gives 3 * 25 + 1 = 76, and itemIds[76][0] and items[1][3] both hold "RedFort"; row
	 * 0 lines up with ids 0, 25, 50 and 75. Each row therefore gathers the entry at the same
	 * position from every group, items.length is 25, and every row has exactly 4 entries. Pair
	 * cells with ids by this index arithmetic, not by the order of the literal lines.
	 */
	public static String[][] items = {
	                                  {"Grapes", "Rose", "BhagatSingh", "IndiaGate"},
	                                  {"Mango", "Lotus", "MartinLutherKing", "RedFort"},
	                                  {"Peach", "Marigold", "MichealJackson", "JantarMantar"},
	                                  {"WaterMelon", "Jasmine", "BarackObama", "GatewayOfIndia"},
	                                  {"Apple", "Sunflower", "Gandhi", "VictoriaMemorial"},
	                                  {"Lemon", "Hibiscus", "SachinTendulkar", "RailwayStation"},
	                                  {"Banana", "Mangnolia", "ViratKohli", "VidhanSoudha"},
	                                  {"Strawberry", "Chrysanthemum", "NelsonMandela", "Charminar"},
	                                  {"Pear", "Dahila", "MorganFreeman", "SECatehral"},
	                                  {"Orange", "Daisy", "BobMarley", "JamaMasjid"},
	                                  {"GreenApple", "Daffodil", "RahulDravid", "ShanivarWada"},
	                                  {"Litchi", "Tulip", "VladimirPutin", "Sphinex"},
	                                  {"Kiwi", "Aster", "Shakesphere", "TajMahal"},
	                                  {"Papaya", "Carnation", "ChristianoRonaldo", "StatueOfLiberty"},
	                                  {"Pineapple", "Cornflower", "ArnoldSchwarzenegger", "BurjKhalifa"},
	                                  {"Melon", "Poppy", "BradPitt", "QutubMinar"},
	                                  {"Guava", "Geranium", "JohnnyDepp", "GoldenTemple"},
	                                  {"Blueberry", "Lily", "Britney", "LotusTemple"},
	                                  {"Avocado", "Stock", "AbrahamLincon", "Golgumbaz"},
	                                  {"Apricot", "Orchid", "AlbertEinstein", "EiffelTower"},
	                                  {"Fig", "Peony", "LadyGaga", "PisaTower"},
	                                  {"Cherry", "Fressia", "JenniferLopez", "Pyramid"},
	                                  {"Rasberry", "Iris", "Shakira", "BigBen"},
	                                  {"Plum", "Birdsofparadise", "Messi", "Colossium"},
	                                  {"Blackberry", "Anemone", "SwamiVivekananda", "ChristTheRedeemer"}};
	                                 
}
