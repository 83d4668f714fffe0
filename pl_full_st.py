"""Run by DataCakeTools: pl_full_st.py "Token <key>" <product_id> uploads the full decoder with the STATUS<channel> fields to the product."""
import sys

import datacake_api

datacake_api.upload_decoder(sys.argv[1], sys.argv[2], full=True, status=True)
